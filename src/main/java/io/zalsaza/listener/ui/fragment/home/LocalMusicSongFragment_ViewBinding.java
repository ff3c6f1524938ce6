/*
 * Binds four views of LocalMusicSongFragment and attaches a debounced listener to each of four
 * more views, every listener forwarding to onViewClicked with the clicked view. Those four views
 * are kept in fields only so unbind can reach them. unbind nulls the target's view fields,
 * detaches and drops the four listener views, and finally drops target.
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
 * Binds the views of LocalMusicSongFragment's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class LocalMusicSongFragment_ViewBinding<T extends LocalMusicSongFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds the view found under the number in its name, kept for unbind.
   */
  private View view2131691583;

  private View view2131691585;

  private View view2131691725;

  private View view2131691586;

  @UiThread
  public LocalMusicSongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.localmusicSongRecyclerView = Utils.findRequiredViewAsType(source, R.id.localmusic_song_recyclerView, "field 'localmusicSongRecyclerView'", RecyclerView.class);
    target.localmusicSongManager = Utils.findRequiredViewAsType(source, R.id.localmusic_song_manager, "field 'localmusicSongManager'", ImageView.class);
    target.localmusicSongRandomplay = Utils.findRequiredViewAsType(source, R.id.localmusic_song_randomplay, "field 'localmusicSongRandomplay'", ImageView.class);
    target.mRandomPlay = Utils.findRequiredViewAsType(source, R.id.local_music_random, "field 'mRandomPlay'", TextView.class);
    // The three lookups below work the same way; since all four call onViewClicked, the fragment
    // tells them apart by the view it receives.
    view = Utils.findRequiredView(source, 2131691583, "method 'onViewClicked'");
    view2131691583 = view;
    // DebouncingOnClickListener drops clicks that follow a handled one before the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131691585, "method 'onViewClicked'");
    view2131691585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131691725, "method 'onViewClicked'");
    view2131691725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131691586, "method 'onViewClicked'");
    view2131691586 = view;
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
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.localmusicSongRecyclerView = null;
    target.localmusicSongManager = null;
    target.localmusicSongRandomplay = null;
    target.mRandomPlay = null;

    // Removing the listeners keeps these views from calling into the fragment after its bindings
    // are cleared.
    view2131691583.setOnClickListener(null);
    view2131691583 = null;
    view2131691585.setOnClickListener(null);
    view2131691585 = null;
    view2131691725.setOnClickListener(null);
    view2131691725 = null;
    view2131691586.setOnClickListener(null);
    view2131691586 = null;

    this.target = null;
  }
}
