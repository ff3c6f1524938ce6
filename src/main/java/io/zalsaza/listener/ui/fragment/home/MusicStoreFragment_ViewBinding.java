/*
 * Sets MusicStoreFragment's musicstoreRecycleview to the RecyclerView under
 * R.id.musicstore_recycleview and nulls it again in unbind, after which target is null.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of MusicStoreFragment's layout to its fields. unbind undoes this and can run only once.
 */
public class MusicStoreFragment_ViewBinding<T extends MusicStoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MusicStoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookup: binding fails at once if the layout lacks that id or holds another type
    // there.
    target.musicstoreRecycleview = Utils.findRequiredViewAsType(source, R.id.musicstore_recycleview, "field 'musicstoreRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.musicstoreRecycleview = null;

    // From here a second unbind hits the null check and throws.
    this.target = null;
  }
}
