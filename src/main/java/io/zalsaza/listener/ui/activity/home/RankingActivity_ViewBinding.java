/*
 * Binds the title text, ranking list and root layout of the ranking screen into the target
 * activity's fields and clears them on unbind; no listeners are attached.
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

public class RankingActivity_ViewBinding<T extends RankingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RankingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class.
    target.rankTitle = Utils.findRequiredViewAsType(source, R.id.rank_title, "field 'rankTitle'", TextView.class);
    target.rankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recyclerView, "field 'rankRecyclerView'", RecyclerView.class);
    target.rankRootview = Utils.findRequiredViewAsType(source, R.id.rank_rootview, "field 'rankRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankTitle = null;
    target.rankRecyclerView = null;
    target.rankRootview = null;

    this.target = null;
  }
}
