/*
 * Binds the list, buttons and labels of an AlbumSongListFragment found in source, and attaches
 * debounced click listeners that forward the clicked view to the target. unbind nulls the four
 * target fields, detaches all four listeners and drops the target, and it throws if it is run
 * twice.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the list, two buttons and their labels. Buttons and labels all route to onViewClicked,
 * which tells them apart by view id.
 */
public class AlbumSongListFragment_ViewBinding<T extends AlbumSongListFragment> implements Unbinder {
  /**
   * Non-null until unbind; a null value makes a second unbind throw.
   */
  protected T target;

  /**
   * The four View fields keep each clickable view so unbind can remove its listener, including the
   * one view the target holds no field for.
   */
  private View randomPlayButton;

  private View managerButton;

  private View randomPlayLabel;

  private View managerLabel;

  @UiThread
  public AlbumSongListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and the method when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.albumsonglist_randomplay, "field 'albumsonglistRandomplay' and method 'onViewClicked'");
    target.albumsonglistRandomplay = Utils.castView(view, R.id.albumsonglist_randomplay, "field 'albumsonglistRandomplay'", ImageView.class);
    randomPlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked switches on its id, which lets all four listeners
        // share the one handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumsonglist_manager, "field 'albumsonglistManager' and method 'onViewClicked'");
    target.albumsonglistManager = Utils.castView(view, R.id.albumsonglist_manager, "field 'albumsonglistManager'", ImageView.class);
    managerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.albumsonglistRecyclerView = Utils.findRequiredViewAsType(source, R.id.albumsonglist_recyclerView, "field 'albumsonglistRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.albumsonglist_randomplay_tx, "field 'mRandomPlay' and method 'onViewClicked'");
    target.mRandomPlay = Utils.castView(view, R.id.albumsonglist_randomplay_tx, "field 'mRandomPlay'", TextView.class);
    randomPlayLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the handler is bound: the target keeps no field for this label, so managerLabel is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.albumsonglist_manager_tx, "method 'onViewClicked'");
    managerLabel = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.albumsonglistRandomplay = null;
    target.albumsonglistManager = null;
    target.albumsonglistRecyclerView = null;
    target.mRandomPlay = null;

    // Listeners are cleared after the target's fields, so the anonymous classes holding target
    // stop forwarding clicks.
    randomPlayButton.setOnClickListener(null);
    randomPlayButton = null;
    managerButton.setOnClickListener(null);
    managerButton = null;
    randomPlayLabel.setOnClickListener(null);
    randomPlayLabel = null;
    managerLabel.setOnClickListener(null);
    managerLabel = null;

    this.target = null;
  }
}
