/*
 * Assigns SearchResultActivity's root layout, result count text, result list and the layout around
 * that list from the given source view. Nothing here is clickable, so the binding holds only
 * target, and unbind just nulls the four fields and then target.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of SearchResultActivity's layout to its fields. unbind undoes this and can run only once.
 */
public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type; the quoted name appears only in that message.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    target.searchResultNum = Utils.findRequiredViewAsType(source, R.id.search_result_num, "field 'searchResultNum'", TextView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", RecyclerView.class);
    target.searchResultListLayout = Utils.findRequiredViewAsType(source, R.id.search_result_list_layout, "field 'searchResultListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootview = null;
    target.searchResultNum = null;
    target.searchResultList = null;
    target.searchResultListLayout = null;

    this.target = null;
  }
}
