/*
 * Shows one chart's detail page from the RankInfo passed in the launch intent: a header banner, a
 * two-tab pager with a song list fragment and a description fragment, and a network request for
 * the chart's songs. initData must run before initView and getDatasFromNet, because both read
 * rankInfo. findView must bind the views before initView touches them. The song request's result
 * is only logged; the song fragment gets the chart code and id through its arguments instead. A
 * shared bottom menu fragment is placed in R.id.frameLayout, and only the header's back button has
 * a click action.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.RankInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.RecommandAlbumDetailPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.RankDescriptionFragment;
import io.zalsaza.listener.ui.fragment.home.RankSongFragment;
import io.zalsaza.listener.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RankingDetailsActivity:排行榜详情
 * 承载warpper的Fragment：榜单歌曲、详情
 */
public class RankingDetailsActivity extends BaseBusinessActivity {
    /**
     * Intent extra key that open uses to store the RankInfo and initData uses to read it back, so
     * both sides must keep using this constant.
     */
    private static final String EXTRA_KEY = "RankingDetailsActivity.extra.key";
    @BindView(R.id.rank_detail_t_header_image)
    ImageView rankDetailTHeaderImage;
    @BindView(R.id.rank_detail_tablayout)
    TabLayout rankDetailTablayout;
    @BindView(R.id.rank_detail_viewPager)
    ViewPager rankDetailViewPager;
    @BindView(R.id.rank_detail_header_toplayout_more)
    ImageView rankDetailHeaderToplayoutMore;
    @BindView(R.id.rank_detail_header_toplayout)
    LinearLayout rankDetailHeaderToplayout;
    @BindView(R.id.rank_detail_header_bottomlayout_update)
    TextView rankDetailHeaderBottomlayoutUpdate;
    @BindView(R.id.rank_detail_header_bottomlayout_recomment)
    ImageView rankDetailHeaderBottomlayoutRecomment;
    @BindView(R.id.rank_detail_header_bottomlayout)
    LinearLayout rankDetailHeaderBottomlayout;
    @BindView(R.id.rank_detail_t_header_toplayout_forback)
    ImageView rankDetailTHeaderToplayoutForback;

    /**
     * Tab titles and pager pages are matched by index, so an entry added to one list needs its
     * partner at the same position in the other.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    RankInfo rankInfo;
    /**
     * Starts the page for the given chart; RankInfo travels as a Serializable extra, which is why
     * initData casts the result of getSerializableExtra.
     */
    public static void open(Context context, RankInfo mInfo) {
        Intent starter = new Intent(context, RankingDetailsActivity.class);
        starter.putExtra(EXTRA_KEY, mInfo);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_details;
    }

    @Override
    public void initData() {
        // A missing extra leaves rankInfo null, and initView, initPager and getDatasFromNet would
        // then fail on their first getter call.
        rankInfo = (RankInfo) getIntent().getSerializableExtra(EXTRA_KEY);

    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The more button and, a few lines below, the recommend button are hidden, though
        // onViewClicked still lists both ids.
        rankDetailHeaderToplayoutMore.setVisibility(View.INVISIBLE);
        int mTopBarHeight = DensityUtil.getStatusBarHeight(RankingDetailsActivity.this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int padding = (int) getResources().getDimension(R.dimen.x13);
        layoutParams.setMargins(padding, mTopBarHeight + padding, padding, 0);

        rankDetailHeaderBottomlayoutRecomment.setVisibility(View.INVISIBLE);

        // The placeholder drawable is shown while the banner image loads.
        Glide.with(this).load(rankInfo.getRankBanner()).placeholder(R.drawable.scangpian_bj).into(rankDetailTHeaderImage);

        initPager();
        initBottomMenu();


    }

    @Override
    public void getDatasFromNet() {
        getRankDetailData(rankInfo.getRankCode(), rankInfo.getRankId());
    }

    @Override
    public int getStatusColorResId() {
        return R.color.transparent;
    }

    @OnClick({R.id.rank_detail_t_header_toplayout_forback, R.id.rank_detail_header_toplayout_more, R.id.rank_detail_header_bottomlayout_recomment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rank_detail_t_header_toplayout_forback:
                finish();
                break;
            case R.id.rank_detail_header_toplayout_more:
                break;
            case R.id.rank_detail_header_bottomlayout_recomment:
                break;
        }
    }

    /**
     * Builds both pages with one shared Bundle holding the chart code, id and description under
     * the keys code, id and data_description, so both fragments receive the same three values.
     */
    private void initPager() {
        RankSongFragment rankSongFragment = new RankSongFragment();
        RankDescriptionFragment albumDescriptionFragment  =new RankDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code",rankInfo.getRankCode());
        bundle.putString("id",rankInfo.getRankId());
        bundle.putString("data_description",rankInfo.getRankDesc());
        rankSongFragment.setArguments(bundle);
        albumDescriptionFragment.setArguments(bundle);

        fragments.add(rankSongFragment);
        fragments.add(albumDescriptionFragment);
        titles.add("歌曲");
        titles.add("详情");

        // Titles and fragments are given to the adapter before it is attached, and
        // setupWithViewPager runs after setAdapter so the tabs are created from the attached
        // adapter.
        RecommandAlbumDetailPagerAdapter pagerAdapter = new RecommandAlbumDetailPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        rankDetailViewPager.setAdapter(pagerAdapter);
        rankDetailTablayout.setupWithViewPager(rankDetailViewPager);
        // With only two pages, a limit of 3 keeps both fragments alive while switching tabs, so
        // the pager does not destroy the hidden one.
        rankDetailViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Requests the chart's song list by code and id; a response is only logged with its size and a
     * failure only with its message, so nothing on screen changes from this call.
     */
    private void getRankDetailData(String rankCode, String rankId) {
        MusicApiClient.getInstance().getDatas_Musichall_Rank_SongRankDetailList(rankCode
                , rankId
                , new OnRequestListener<List<SongInfo>>() {
                    @Override
                    public void onResponse(List<SongInfo> entity) {
                        Log.e("getRankDetailData", "onResponse: " + entity.size());
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        Log.e("getRankDetailData", "onFailure: errorMsg=" + errorMsg);
                    }
                });
    }

    //底部导航栏
    private void initBottomMenu() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        // commitAllowingStateLoss does not throw if the activity has already saved its state, at
        // the cost that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, bottomMenuFragment).commitAllowingStateLoss();
    }
}
