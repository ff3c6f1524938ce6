/*
 * Shows the singers the user follows in a RecyclerView, loaded through
 * MusicApiClient.getDatas_FocusSingerList. The list loads when the base class asks for network
 * data and again on onRestart, so returning from another screen reloads it. Each SingerInfo is
 * wrapped in a SingerMutilInfo for SingerAdapter. Tapping the empty view opens the singer list,
 * tapping a row opens that singer's detail, and the toolbar icons go back or open search.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.search.SearchActivity1;
import io.zalsaza.listener.ui.adapter.home.SingerAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SingerMutilInfo;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FocusSingeActivity extends BaseBusinessActivity {


    @BindView(R.id.focus_back)
    ImageView focusBack;
    @BindView(R.id.focus_recyclerview)
    RecyclerView focusRecyclerview;
    @BindView(R.id.focus_search)
    ImageView focusSearch;

    SingerAdapter singerAdapter ;
    public static void open(Context context) {
        Intent intent = new Intent(context, FocusSingeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_singe;
    }

    @Override
    public void initData() {
        // initView attaches and configures singerAdapter, so it must already exist when initView
        // runs.
        singerAdapter = new SingerAdapter(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

        focusRecyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        focusRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        focusRecyclerview.setAdapter(singerAdapter);
        // Html.fromHtml turns the break into a new line and the font tag into colored text on the
        // adapter's empty view.
        final String str = "亲，您暂时还没有关注歌手哦<br /><font color='#12B7F5'>查看歌手</font>";
        singerAdapter.getEmptyViewManager().getNodata().setText( Html.fromHtml(str) );
        // Tapping the empty view's refresh target opens the singer list instead of reloading.
        singerAdapter.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingerActivity.open(FocusSingeActivity.this);
            }
        });
        singerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SingerDetailActivity.open(FocusSingeActivity.this,singerAdapter.getItem(position).getSingerInfo());
            }
        });

    }

    @Override
    public void getDatasFromNet() {
        getFocusSingerList();
    }

    @Override
    protected void onRestart() {
        // Fetches again each time the activity returns from being stopped, so follow changes made
        // on other screens show up.
        super.onRestart();
        getFocusSingerList();
    }

    private void getFocusSingerList() {
        // Without a login both values stay empty strings, and the request is still sent with them.
        String memeberid = "";
        String token = "";
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin){
            token = UserManager.getInstance().getUserInfo().getTokenId();
            memeberid = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        }

        MusicApiClient.getInstance().getDatas_FocusSingerList(memeberid,token, new OnRequestListener<List<SingerInfo>>() {
            @Override
            public void onResponse(List<SingerInfo> entity) {
                // Wraps each returned SingerInfo for the adapter; setNewData replaces any previous
                // list.
                List<SingerMutilInfo> sm = new ArrayList<SingerMutilInfo>();
                for (int i=0;i<entity.size();i++){
                    sm.add(new SingerMutilInfo(entity.get(i)));
                }
                singerAdapter.setNewData(sm);
                // isHaveDatas runs after success and after failure alike, so the adapter re-checks
                // its data whenever a request ends.
                singerAdapter.isHaveDatas();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                singerAdapter.isHaveDatas();
            }
        });
    }


    @OnClick({R.id.focus_back, R.id.focus_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.focus_back:
                finish();
                break;
            case R.id.focus_search:
                SearchActivity1.open(this);
                break;
        }
    }
}
