/*
 * Binds MusicMallActivity's two view fields by looking up their ids in the source view and casting
 * each view to its field type. unbind clears both fields so the activity no longer refers to them.
 * unbind works once: a second call finds target null and throws IllegalStateException.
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

public class MusicMallActivity_ViewBinding<T extends MusicMallActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MusicMallActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view is of another type, the lookup fails here, and the quoted
    // field name appears in the message.
    target.musicmallRecyclerview = Utils.findRequiredViewAsType(source, R.id.musicmall_recyclerview, "field 'musicmallRecyclerview'", RecyclerView.class);
    target.musicmallRootview = Utils.findRequiredViewAsType(source, R.id.musicmall_rootview, "field 'musicmallRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.musicmallRecyclerview = null;
    target.musicmallRootview = null;

    this.target = null;
  }
}
