/*
 * Binds the tab layout, pager and root layout of the radio screen into the target activity's
 * fields and clears them on unbind. Binding throws IllegalStateException if any id is missing or
 * of another view class. There are no listeners to remove.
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

public class RadioActivity_ViewBinding<T extends RadioActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RadioActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioTablayout = Utils.findRequiredViewAsType(source, R.id.radio_tablayout, "field 'radioTablayout'", TabLayout.class);
    target.radioViewpager = Utils.findRequiredViewAsType(source, R.id.radio_viewpager, "field 'radioViewpager'", ViewPager.class);
    target.radioRootview = Utils.findRequiredViewAsType(source, R.id.radio_rootview, "field 'radioRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is nulled at the end of unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioTablayout = null;
    target.radioViewpager = null;
    target.radioRootview = null;

    this.target = null;
  }
}
