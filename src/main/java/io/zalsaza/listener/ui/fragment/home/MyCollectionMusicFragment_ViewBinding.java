/*
 * Connects the local song list layout to its fragment. The RecyclerView and three typed controls
 * go into fragment fields. Those three, plus one button the fragment keeps no field for, each get
 * a debounced click listener that forwards to onViewClicked. Every clickable view is also held in
 * a private field here, so unbind can clear the fragment fields first and then detach each
 * listener. The constructor must run before unbind, and unbind may run only once.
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
 * Binds the views of MyCollectionMusicFragment's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class MyCollectionMusicFragment_ViewBinding<T extends MyCollectionMusicFragment> implements Unbinder {
  protected T target;

  /**
   * These private references exist so unbind can reach the clickable views directly. The
   * batch-manager view has no fragment field and could not be reached otherwise.
   */
  private View viewLocalmusicSongRandomplay;

  private View viewLocalMusicRandom;

  private View viewLocalmusicSongManager;

  private View viewLocalBatchManager;

  @UiThread
  public MyCollectionMusicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch reference is reused for each clickable view: it is found once, cast for the
    // fragment field, remembered for unbind, then given its listener.
    View view;
    target.localmusicSongRecyclerView = Utils.findRequiredViewAsType(source, R.id.localmusic_song_recyclerView, "field 'localmusicSongRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is absent from the layout. castView then throws if the
    // view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.local_music_random, "field 'mRandomPlay' and method 'onViewClicked'");
    target.mRandomPlay = Utils.castView(view, R.id.local_music_random, "field 'mRandomPlay'", TextView.class);
    viewLocalMusicRandom = view;
    // The debouncing listener drops rapid repeat taps. All four views forward to the same
    // onViewClicked, so the fragment must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.localmusic_song_randomplay, "field 'localmusicSongRandomplay' and method 'onViewClicked'");
    target.localmusicSongRandomplay = Utils.castView(view, R.id.localmusic_song_randomplay, "field 'localmusicSongRandomplay'", ImageView.class);
    viewLocalmusicSongRandomplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.localmusic_song_manager, "field 'localmusicSongManager' and method 'onViewClicked'");
    target.localmusicSongManager = Utils.castView(view, R.id.localmusic_song_manager, "field 'localmusicSongManager'", ImageView.class);
    viewLocalmusicSongManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only target: no fragment field is filled, so the private reference here is the only
    // handle on it.
    view = Utils.findRequiredView(source, R.id.local_batch_manager, "method 'onViewClicked'");
    viewLocalBatchManager = view;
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
    // A second unbind fails fast here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.localmusicSongRecyclerView = null;
    target.mRandomPlay = null;
    target.localmusicSongRandomplay = null;
    target.localmusicSongManager = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer keep it reachable.
    viewLocalmusicSongRandomplay.setOnClickListener(null);
    viewLocalmusicSongRandomplay = null;
    viewLocalMusicRandom.setOnClickListener(null);
    viewLocalMusicRandom = null;
    viewLocalmusicSongManager.setOnClickListener(null);
    viewLocalmusicSongManager = null;
    viewLocalBatchManager.setOnClickListener(null);
    viewLocalBatchManager = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
