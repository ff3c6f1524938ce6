/*
 * Binds MyCollectionActivity's tab layout, view pager and root layout by id from the source view,
 * casting each view to its field type. unbind sets all three fields back to null. The stored
 * target also acts as a one-time flag: after unbind clears it, a second unbind throws
 * IllegalStateException.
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

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mycollectionTablayout = Utils.findRequiredViewAsType(source, R.id.mycollection_tablayout, "field 'mycollectionTablayout'", TabLayout.class);
    target.mycollectionViewpager = Utils.findRequiredViewAsType(source, R.id.mycollection_viewpager, "field 'mycollectionViewpager'", ViewPager.class);
    target.mycollectionRootview = Utils.findRequiredViewAsType(source, R.id.mycollection_rootview, "field 'mycollectionRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the activity's views be released even while this binding object
    // is still referenced.
    target.mycollectionTablayout = null;
    target.mycollectionViewpager = null;
    target.mycollectionRootview = null;

    this.target = null;
  }
}
