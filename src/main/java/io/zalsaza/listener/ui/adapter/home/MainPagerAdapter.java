/*
 * Adds fixed tab titles to BaseViewpagerAdapter. getPageTitle returns titles[position], so a
 * position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class MainPagerAdapter extends BaseViewpagerAdapter {
    String[] titles = new String[]{"我的", "乐库", "直播"};

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
