/*
 * Shows downloads as two swipeable pages, downloaded and downloading, with two text tabs above
 * them and a bottom menu fragment below. initData builds the fragments and the pager adapter,
 * initView attaches the adapter and links page changes to the tabs, and getDatasFromNet gives the
 * adapter its fragments and selects the first page. Tabs and pager follow each other both ways:
 * tapping a tab moves the pager, and a page change re-highlights the tabs through switchTab.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.SongDownloadPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.SongDownloadedFragment;
import io.zalsaza.listener.ui.fragment.home.SongDownloadingFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongDownloadActivity extends BaseBusinessActivity {


    @BindView(R.id.songdownload_back)
    ImageView songdownloadBack;
    @BindView(R.id.songdownload_downloaded)
    TextView songdownloadDownloaded;
    @BindView(R.id.songdownload_downloading)
    TextView songdownloadDownloading;
    @BindView(R.id.songdownload_viewpager)
    ViewPager songdownloadViewpager;
    Map<Integer, Fragment> fragmentMap = new HashMap<>();
    SongDownloadPagerAdapter pagerAdapter;
    List<Fragment> fragments = null;

    private SongDownloadedFragment mSongDownloadedFragment;

    /**
     * Starts this screen, passing type and path as string extras under the keys "type" and "path".
     */
    public static void open(Context context, String type, String path) {
        Intent intent = new Intent(context, SongDownloadActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_song_download;
    }

    /**
     * The downloaded fragment is kept in its own field so setMusicTypeCount can reach it. Its list
     * position 0 and the downloading fragment's position 1 match the tab indexes used by switchTab
     * and onViewClicked.
     */
    @Override
    public void initData() {
        this.fragments = new ArrayList<>();
        mSongDownloadedFragment = new SongDownloadedFragment();
        fragments.add(mSongDownloadedFragment);
        fragments.add(new SongDownloadingFragment());
        // The adapter is created here but gets its fragments only in getDatasFromNet, and it must
        // exist before initView attaches it to the pager.
        pagerAdapter = new SongDownloadPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    public void setMusicTypeCount(String className, int count) {
        super.setMusicTypeCount(className, count);
        // Forwards the count to the downloaded page, so this must not run before initData has
        // created that fragment.
        mSongDownloadedFragment.setMusicTypeCount(className, count);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        songdownloadViewpager.setAdapter(pagerAdapter);
        songdownloadViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //底部菜单
        initBottomMenu();
    }

    //底部菜单
    private void initBottomMenu() {
        BottomMenuFragment fragment1 = new BottomMenuFragment();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, though the transaction may then not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment1).commitAllowingStateLoss();
    }

    @Override
    public void getDatasFromNet() {
        pagerAdapter.setFragments(fragments);
        songdownloadViewpager.setCurrentItem(0);
        // Selecting page 0 does not fire onPageSelected when the pager is already on page 0, so
        // switchTab is called directly to highlight the first tab.
        switchTab(songdownloadViewpager.getCurrentItem());
    }

    @Override
    public boolean isLoadStateBar() {
        return true;
    }

    @OnClick({
            R.id.songdownload_back,
            R.id.songdownload_downloaded,
            R.id.songdownload_downloading
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.songdownload_back:
                finish();
                break;
            case R.id.songdownload_downloaded:
                songdownloadViewpager.setCurrentItem(0);
                break;
            case R.id.songdownload_downloading:
                songdownloadViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Clears both tabs first so that exactly one is selected for positions 0 and 1. Any other
     * position leaves both unselected.
     */
    private void switchTab(int position) {
        songdownloadDownloaded.setSelected(false);
        songdownloadDownloading.setSelected(false);
        switch (position) {
            case 0:
                songdownloadDownloaded.setSelected(true);
                break;
            case 1:
                songdownloadDownloading.setSelected(true);
                break;
        }
    }
}
