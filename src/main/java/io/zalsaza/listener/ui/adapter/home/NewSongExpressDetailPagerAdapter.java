/*
 * A pager adapter that only passes its context and fragment manager to BaseViewpagerAdapter.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class NewSongExpressDetailPagerAdapter extends BaseViewpagerAdapter {
    public NewSongExpressDetailPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

}
