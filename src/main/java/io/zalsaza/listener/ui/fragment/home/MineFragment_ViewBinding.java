/*
 * Fills MineFragment's mineRecyclerView and minePlayFragmentcontainer from the inflated layout,
 * looking each up as a required view of the stated type, and clears both in unbind before dropping
 * target.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of MineFragment's layout to its fields. unbind undoes this and can run only once.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mineRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_RecyclerView, "field 'mineRecyclerView'", RecyclerView.class);
    // The FrameLayout is looked up like the list: absent or of another type, binding fails here.
    target.minePlayFragmentcontainer = Utils.findRequiredViewAsType(source, R.id.mine_play_fragmentcontainer, "field 'minePlayFragmentcontainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target becomes null after the first unbind, so this rejects a second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineRecyclerView = null;
    target.minePlayFragmentcontainer = null;

    this.target = null;
  }
}
