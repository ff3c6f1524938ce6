/*
 * Pager adapter that adds nothing to BaseViewpagerAdapter and only passes the context and fragment
 * manager on to it.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class AlbumDetailPagerAdapter extends BaseViewpagerAdapter {

    public AlbumDetailPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }
}
