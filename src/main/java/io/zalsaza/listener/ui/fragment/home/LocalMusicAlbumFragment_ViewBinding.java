/*
 * Gives LocalMusicAlbumFragment's localmusicAlbumRecycleview the RecyclerView under
 * R.id.localmusic_album_recycleview when the layout is bound, and takes it away again in unbind.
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
 * Binds the views of LocalMusicAlbumFragment's layout to its fields. unbind undoes this and can run only once.
 */
public class LocalMusicAlbumFragment_ViewBinding<T extends LocalMusicAlbumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LocalMusicAlbumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup: a missing or differently typed view throws here instead of surfacing
    // later as a null field.
    target.localmusicAlbumRecycleview = Utils.findRequiredViewAsType(source, R.id.localmusic_album_recycleview, "field 'localmusicAlbumRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first so a repeated unbind throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.localmusicAlbumRecycleview = null;

    this.target = null;
  }
}
