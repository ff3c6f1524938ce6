/*
 * Pager for the recommended album detail screen that hands its context and fragment manager
 * unchanged to BaseViewpagerAdapter.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class RecommandAlbumDetailPagerAdapter extends BaseViewpagerAdapter {

    public RecommandAlbumDetailPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

}
