/*
 * Binds the three view fields of SongOrderActivity by looking each one up by id in the given view,
 * failing if a view is missing or has the wrong type. unbind later sets the fields back to null.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class SongOrderActivity_ViewBinding<T extends SongOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SongOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.songorderTypelayout = Utils.findRequiredViewAsType(source, R.id.songorder_typelayout, "field 'songorderTypelayout'", LinearLayout.class);
    target.songorderRecycleview = Utils.findRequiredViewAsType(source, R.id.songorder_recycleview, "field 'songorderRecycleview'", RecyclerView.class);
    target.songorderRootview = Utils.findRequiredViewAsType(source, R.id.songorder_rootview, "field 'songorderRootview'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songorderTypelayout = null;
    target.songorderRecycleview = null;
    target.songorderRootview = null;

    this.target = null;
  }
}
