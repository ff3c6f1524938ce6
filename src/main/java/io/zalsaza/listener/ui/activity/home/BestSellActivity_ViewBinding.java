/*
 * Binds BestSellActivity's banner, tab layout, view pager and root layout by id when
 * ButterKnife.bind is called. unbind later nulls those four fields and the target, and throws
 * IllegalStateException if called a second time.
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

import com.bigkoo.convenientbanner.ConvenientBanner;

import io.zalsaza.listener.R;

public class BestSellActivity_ViewBinding<T extends BestSellActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BestSellActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type raises IllegalStateException naming the quoted
        // field, so the layout must contain all four views.
        target.bestsellBanner = Utils.findRequiredViewAsType(source, R.id.bestsell_banner, "field 'bestsellBanner'", ConvenientBanner.class);
        target.bestsellTablayout = Utils.findRequiredViewAsType(source, R.id.bestsell_tablayout, "field 'bestsellTablayout'", TabLayout.class);
        target.bestsellViewpager = Utils.findRequiredViewAsType(source, R.id.bestsell_viewpager, "field 'bestsellViewpager'", ViewPager.class);
        target.bestsellRootview = Utils.findRequiredViewAsType(source, R.id.bestsell_rootview, "field 'bestsellRootview'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once cleared, bestsellBanner is null, which is the case the activity's checks in onPause
        // and onResume handle.
        target.bestsellBanner = null;
        target.bestsellTablayout = null;
        target.bestsellViewpager = null;
        target.bestsellRootview = null;

        this.target = null;
    }
}
