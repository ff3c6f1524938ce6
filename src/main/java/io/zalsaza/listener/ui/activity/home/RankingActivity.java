/*
 * Lists the song rankings and opens the detail screen for a tapped one. initData creates the
 * adapter. findView binds the views and sets the toolbar title. initView sets up the list and adds
 * the bottom menu. getDatasFromNet loads the rankings into the adapter and switches it to its
 * no-data state when it ends up empty.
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

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.RankInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.RankAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;

import java.util.List;

public class RankingActivity extends BaseBusinessActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rank_title)
    TextView rankTitle;
    @BindView(R.id.rank_recyclerView)
    RecyclerView rankRecyclerView;
    @BindView(R.id.rank_rootview)
    LinearLayout rankRootview;

    RankAdapter adapter;

    public static void open(Context context) {
        Intent intent = new Intent(context, RankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initData() {
        adapter = new RankAdapter(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        new ToolbarManager(this, rankRootview).setTitle("排行榜");
    }

    @Override
    public void initView() {
        // The divider is given LinearLayoutManager.HORIZONTAL, while the layout manager itself
        // keeps its default vertical orientation.
        rankRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rankRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initBottomMenu();
    }

    @Override
    public void getDatasFromNet() {
        MusicApiClient.getInstance().getDatas_Musichall_Rank_SongRank(new OnRequestListener<List<RankInfo>>() {
            @Override
            public void onResponse(List<RankInfo> entity) {
                // setNewData replaces whatever the adapter held, so an empty response leads to the
                // no-data state.
                adapter.setNewData(entity);
                if(adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // The no-data state is shown only when nothing was loaded before, so rankings
                // already present stay visible after a failure.
                if(adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }
        });
    }

    @Override
    public boolean isLoadStateBar() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the field adapter, not the parameter of the same name, to get the RankInfo at the
        // tapped position for the detail screen.
        RankInfo rankInfo = this.adapter.getData().get(position);
        RankingDetailsActivity.open(this, rankInfo);
    }

    /**
     * 初始化底部菜单
     */
    private void initBottomMenu(){
        // A new BottomMenuFragment replaces any fragment in R.id.frameLayout;
        // commitAllowingStateLoss permits this even after state is saved.
        BottomMenuFragment fragment1=new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment1)
                .commitAllowingStateLoss();
    }
}
