/*
 * Shows a best-seller screen: an auto-turning image banner above two tabs, a weekly ranking and a
 * cumulative ranking, each a fragment in a ViewPager. initData fills the title, fragment and image
 * lists and creates the pager adapter. initView hands those lists to the adapter, attaches it,
 * links the tabs and configures the banner, so it needs initData and findView to have run first.
 * onResume starts the banner's timed page turns and onPause stops them.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.BannerPagerAdapter;
import io.zalsaza.listener.ui.adapter.home.BestSellPagerAdapter;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BestSellTotalRankFragment;
import io.zalsaza.listener.ui.fragment.home.BestSellWeekRankFragment;

import java.util.ArrayList;
import java.util.List;

public class BestSellActivity extends BaseActivity {
    @BindView(R.id.bestsell_banner)
    ConvenientBanner bestsellBanner;
    @BindView(R.id.bestsell_tablayout)
    TabLayout bestsellTablayout;
    @BindView(R.id.bestsell_viewpager)
    ViewPager bestsellViewpager;
    @BindView(R.id.bestsell_rootview)
    LinearLayout bestsellRootview;
    BestSellPagerAdapter sellPagerAdapter;
    List<Fragment> fragments;
    List<String> titles;
    /**
     * Created with the object, while initData recreates fragments and titles, so each call to
     * initData appends three more banner entries to this same list.
     */
    List<String> images = new ArrayList<>();

    public static void open(Context context) {
        Intent intent = new Intent(context, BestSellActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_best_sell;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        ToolbarManager toolbarManager = new ToolbarManager(this, bestsellRootview);
        toolbarManager.setTitle("畅销");
        toolbarManager.setSubTitleVisible(false);
        toolbarManager.setRightImageVisible(true);
        toolbarManager.setRightImageSrc(R.drawable.fenxiang_bai);
        toolbarManager.setRightVisible(true);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Titles and fragments are added in matching order: index 0 pairs the weekly title with
        // BestSellWeekRankFragment, and index 1 pairs the cumulative title with
        // BestSellTotalRankFragment.
        titles.add("本周排行");
        titles.add("累计排行");
        fragments.add(new BestSellWeekRankFragment());
        fragments.add(new BestSellTotalRankFragment());
        sellPagerAdapter = new BestSellPagerAdapter(this, getSupportFragmentManager());
        images.add("http://upload.morningpost.com.cn/2016/1015/1476511940874.jpg");
        images.add("http://img1.gtimg.com/19/1902/190212/19021278_1200x1000_0.jpg");
        images.add("http://www.qzwb.com/gb/img/attachement/jpg/site2/20110531/00219b66746a0f4e9d2b23.jpg");
    }

    @Override
    public void initView() {
        sellPagerAdapter.setTitles(titles);
        sellPagerAdapter.setFragments(fragments);
        bestsellViewpager.setAdapter(sellPagerAdapter);
        // setupWithViewPager builds its tabs from the adapter already attached to the pager, so it
        // must follow setAdapter.
        bestsellTablayout.setupWithViewPager(bestsellViewpager);
        // The banner pages come from the images list through BannerPagerAdapter, with the two
        // drawables used for the page indicator, which is aligned to the parent's right.
        bestsellBanner.setPages(new BannerPagerAdapter(), images)
                .setPageIndicator(new int[]{R.drawable.lbdian_, R.drawable.lbdian})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    @Override
    public void getDatasFromNet() {

    }

    @Override
    public boolean isLoadStateBar() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check skips the call whenever the banner field is not set.
        if (bestsellBanner != null) {
            bestsellBanner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bestsellBanner != null) {
            // 3000 is the turn interval in milliseconds, so the banner advances every three
            // seconds while the screen is in the foreground; stopTurning in onPause keeps it still
            // while hidden.
            bestsellBanner.startTurning(3000);
        }

    }
}
