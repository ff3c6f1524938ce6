/*
 * Pager adapter for the download screen; it adds nothing to BaseViewpagerAdapter and only passes
 * the context and FragmentManager through.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * 下载页面viewpagerAdapter
 */

public class SongDownloadPagerAdapter extends BaseViewpagerAdapter {
    public SongDownloadPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

}
