/*
 * Hosts three tabs of local music (songs, singers and albums) in a ViewPager tied to a TabLayout,
 * and each tab title shows a count. initData builds the child fragments and the starting titles
 * with a count of 0, and it must run before initView attaches the pager adapter. setMusicTypeCount
 * lets a child report its count by class name and rewrites the matching title. The titles list is
 * shared state that the adapter is given again after each change.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.LocalMusicPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SongDownloadedFragment extends BaseFragment {

    @BindView(R.id.songdownloaded_tablayout)
    TabLayout songdownloadedTablayout;
    @BindView(R.id.songdownloaded_viewpager)
    ViewPager songdownloadedViewpager;
    Unbinder unbinder;
    LocalMusicPagerAdapter pagerAdapter;
    /**
     * Title order matches fragment order: index 0 is songs, 1 is singers and 2 is albums.
     */
    List<String> titles = new ArrayList<String>();

    @Override
    void initData() {
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(new LocalMusicSongFragment());
        list.add(new LocalMusicSingerFragment());
        list.add(new LocalMusicAlbumFragment());
        titles.add("歌曲/0");
        titles.add("歌手/0");
        titles.add("专辑/0");
        pagerAdapter = new LocalMusicPagerAdapter(getContext(), getChildFragmentManager());
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(list);
    }

    public void setMusicTypeCount(String className, int count) {
        // Replaces the title at the class's index, e.g. a song count of 42 makes title 0 read
        // 歌曲/42. An unknown class name changes nothing, but the titles are still passed to the
        // adapter again.
        if (LocalMusicSongFragment.class.getName().equals(className)) {
            titles.remove(0);
            titles.add(0, "歌曲/" + count);
        } else if (LocalMusicSingerFragment.class.getName().equals(className)) {
            titles.remove(1);
            titles.add(1, "歌手/" + count);
        } else if (LocalMusicAlbumFragment.class.getName().equals(className)) {
            titles.remove(2);
            titles.add(2, "专辑/" + count);
        }
        pagerAdapter.setTitles(titles);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_songdownloaded;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        songdownloadedViewpager.setAdapter(pagerAdapter);
        songdownloadedTablayout.setupWithViewPager(songdownloadedViewpager);
        // A limit of 3 keeps all three tab pages alive while switching between them.
        songdownloadedViewpager.setOffscreenPageLimit(3);
    }

    @Override
    void getDatas() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
