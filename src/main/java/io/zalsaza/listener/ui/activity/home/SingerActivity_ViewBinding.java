/*
 * Binds four views of SingerActivity by id and later clears them. The constructor looks up each id
 * in source and assigns the view to the matching field, and unbind sets those fields back to null.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.myview.SideBar;

public class SingerActivity_ViewBinding<T extends SingerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SingerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.singerRecycleview = Utils.findRequiredViewAsType(source, R.id.singer_recycleview, "field 'singerRecycleview'", RecyclerView.class);
    target.singerRootview = Utils.findRequiredViewAsType(source, R.id.singer_rootview, "field 'singerRootview'", LinearLayout.class);
    target.singerSidebar = Utils.findRequiredViewAsType(source, R.id.singer_sidebar, "field 'singerSidebar'", SideBar.class);
    target.singerSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.singer_swipeRefreshLayout, "field 'singerSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, made after target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singerRecycleview = null;
    target.singerRootview = null;
    target.singerSidebar = null;
    target.singerSwipeRefreshLayout = null;

    // Clearing target marks this binding as released.
    this.target = null;
  }
}
