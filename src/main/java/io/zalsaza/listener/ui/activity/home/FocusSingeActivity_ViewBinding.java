/*
 * Looks up FocusSingeActivity's back button, search button and list by id and stores them in the
 * activity's fields. Both buttons send their clicks to the activity's onViewClicked along with the
 * clicked view. The two clickable views are also kept here so that unbind can remove their
 * listeners. unbind clears the activity's fields before it drops target, and dropping target is
 * what marks the binding as spent.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of FocusSingeActivity's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class FocusSingeActivity_ViewBinding<T extends FocusSingeActivity> implements Unbinder {
  protected T target;

  private View viewFocusBack;

  private View viewFocusSearch;

  @UiThread
  public FocusSingeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, and castView
    // throws if the view is not an ImageView; the quoted text only feeds those error messages.
    view = Utils.findRequiredView(source, R.id.focus_back, "field 'focusBack' and method 'onViewClicked'");
    target.focusBack = Utils.castView(view, R.id.focus_back, "field 'focusBack'", ImageView.class);
    viewFocusBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.focusRecyclerview = Utils.findRequiredViewAsType(source, R.id.focus_recyclerview, "field 'focusRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.focus_search, "field 'focusSearch' and method 'onViewClicked'");
    target.focusSearch = Utils.castView(view, R.id.focus_search, "field 'focusSearch'", ImageView.class);
    viewFocusSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.focusBack = null;
    target.focusRecyclerview = null;
    target.focusSearch = null;

    viewFocusBack.setOnClickListener(null);
    viewFocusBack = null;
    viewFocusSearch.setOnClickListener(null);
    viewFocusSearch = null;

    this.target = null;
  }
}
