/*
 * Wires three views from an inflated layout into a LocalMusicActivity's fields and later clears
 * them. The constructor finds the tab layout, pager and root layout by id under the source view,
 * and unbind sets those fields back to null so the activity no longer holds the views.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class LocalMusicActivity_ViewBinding<T extends LocalMusicActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LocalMusicActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.localmusicTablayout = Utils.findRequiredViewAsType(source, R.id.localmusic_tablayout, "field 'localmusicTablayout'", TabLayout.class);
        target.localmusicViewpager = Utils.findRequiredViewAsType(source, R.id.localmusic_viewpager, "field 'localmusicViewpager'", ViewPager.class);
        target.localmusicRootview = Utils.findRequiredViewAsType(source, R.id.localmusic_rootview, "field 'localmusicRootview'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call reaches this throw instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.localmusicTablayout = null;
        target.localmusicViewpager = null;
        target.localmusicRootview = null;

        this.target = null;
    }
}
