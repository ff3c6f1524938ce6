package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from the fragment list and tab titles from the title list. Both setters notify, so
 * they may be called again after the adapter is set (the "歌曲/12" count titles do this).
 */
public class BaseViewpagerAdapter extends FragmentPagerAdapter {

    protected Context mContext;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public BaseViewpagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        mTitles = titles == null ? new ArrayList<String>() : titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * The fragment list decides the page count, even when there are more titles.
     */
    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * A page with no title gets null.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
