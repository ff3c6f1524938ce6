/*
 * Shows the songs that match one keyword. launch passes the keyword in the intent, and initData
 * reads it and creates the adapter. findView uses it as the toolbar title, and initView wires up
 * the list and the bottom menu. getDatasFromNet sends the search and fills the adapter. Tapping a
 * row hands the whole result list to the player, starting at that row.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.SingerSonglistAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;

/**
 * 搜索结果
 */

public class SearchResultActivity extends BaseBusinessActivity {
    String keyWord;
    @BindView(R.id.rootview)
    LinearLayout rootview;
    @BindView(R.id.search_result_num)
    TextView searchResultNum;
    @BindView(R.id.search_result_list)
    RecyclerView searchResultList;
    @BindView(R.id.search_result_list_layout)
    LinearLayout searchResultListLayout;
    SingerSonglistAdapter singerSonglistAdapter;
    public static void launch(Context context, String keyword){
        Intent intent = new Intent(context, SearchResultActivity.class);
        // The extra key must match the "keyword" key that initData reads back.
        intent.putExtra("keyword",keyword);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }
    @Override
    public void initData() {
        // keyWord has to be set here before findView puts it in the toolbar title and before the
        // search request sends it.
        keyWord = getIntent().getStringExtra("keyword");
        singerSonglistAdapter = new SingerSonglistAdapter(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        ToolbarManager tManager = new ToolbarManager(this,this.rootview);
        tManager.setTitle(keyWord);
    }

    @Override
    public void initView() {
        searchResultList.addItemDecoration(new RecycleViewDivider(this, 0));
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(singerSonglistAdapter);
        singerSonglistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the adapter's whole list and the tapped index, so the playback queue
                // holds all search results and starts at the tapped song.
                MusicPlayer.playAll(SearchResultActivity.this,adapter.getData(),position,-1L, ListenerUtil.IdType.Net,false);
            }
        });
        initBottomMenu();
    }

    @Override
    public void getDatasFromNet() {
        MusicApiClient.getInstance().getDatas_MusicHall_Search(keyWord,"","", new OnRequestListener<List<SongInfo>>() {
            @Override
            public void onResponse(List<SongInfo> entity) {
                // A non-empty result replaces the list and fills the heading line. A null or empty
                // result only shows a toast and leaves any rows already there.
                if (entity != null && entity.size()>0){
                    singerSonglistAdapter.setNewData(entity);
                    searchResultNum.setText("包含 '"+keyWord+"' 的歌曲");
                }else{
                    ToastUtil.showAppToast(getApplicationContext(),"无'"+keyWord+"'相关内容");
                }
                // The empty state appears only when the adapter still holds no rows, so existing
                // results are never hidden by it.
                if(singerSonglistAdapter.getData().size() ==0){
                    singerSonglistAdapter.onNoData();
                }

            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // On failure, rows already shown stay; the empty state appears only if there were
                // none.
                if(singerSonglistAdapter.getData().size() ==0){
                    singerSonglistAdapter.onNoData();
                }
                ToastUtil.showAppToast(getApplicationContext(),"搜索失败:"+errorMsg);
            }
        });
    }

    private void initBottomMenu() {
        // Replaces whatever fragment is in frameLayout. commitAllowingStateLoss lets the commit
        // run even after state is saved, but then the change is not restored.
        BottomMenuFragment fragment1 = new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout,fragment1)
                .commitAllowingStateLoss();
    }
}
