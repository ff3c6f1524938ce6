/*
 * Tabbed result view: a ViewPager of four search fragments for songs, singers, albums and
 * playlists, linked to a TabLayout whose labels come from titles. Each tab fragment reads the
 * query itself from the activity intent, so this class only builds the pages and switches between
 * them.
 */
package io.zalsaza.listener.ui.activity.search;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseCustomFragment {

    private List<Fragment> list;
    private String[] titles = new String[]{"单曲", "歌手", "专辑", "歌单"};

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private MyAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView() {
        super.initView();
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // A new list and adapter are built on every initView call, and SearchActivity1 relies on
        // that to refresh results for a new query. The fragment order here must match titles.
        list = new ArrayList<>();
        list.add(new SearchSongFragnemt());
        list.add(new SearchSingerFragment());
        list.add(new SearchAlbumFragment());
        list.add(new SearchSongCatalogFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new MyAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void updateSearch() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // The count follows list, so a page added without a matching title would make
            // getPageTitle index past the end of the array.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
