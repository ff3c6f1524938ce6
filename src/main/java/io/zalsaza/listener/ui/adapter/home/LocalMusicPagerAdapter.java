/*
 * Adds nothing to BaseViewpagerAdapter; its constructor only forwards the context and fragment
 * manager.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class LocalMusicPagerAdapter extends BaseViewpagerAdapter {
    public LocalMusicPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }
}
