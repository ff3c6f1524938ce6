/*
 * Connects SingerToAllSongsActivity's fields to its views and sends clicks on the random-play and
 * manager buttons to onViewClicked(View). The constructor looks up each required view in source
 * and casts it to the field's type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind clears all five fields and both listeners, and may be called only once.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class SingerToAllSongsActivity_ViewBinding<T extends SingerToAllSongsActivity> implements Unbinder {
  protected T target;

  private View viewRandomPlay;

  private View viewManager;

  @UiThread
  public SingerToAllSongsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.localmusic_song_randomplay, "field 'localmusicSongRandomplay' and method 'onViewClicked'");
    target.localmusicSongRandomplay = Utils.castView(view, R.id.localmusic_song_randomplay, "field 'localmusicSongRandomplay'", ImageView.class);
    viewRandomPlay = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.localmusic_song_manager, "field 'localmusicSongManager' and method 'onViewClicked'");
    target.localmusicSongManager = Utils.castView(view, R.id.localmusic_song_manager, "field 'localmusicSongManager'", ImageView.class);
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so they are only looked up and cast to their field types.
    target.localmusicSongRecyclerView = Utils.findRequiredViewAsType(source, R.id.localmusic_song_recyclerView, "field 'localmusicSongRecyclerView'", RecyclerView.class);
    target.mRandomPlay = Utils.findRequiredViewAsType(source, R.id.singer_random_play, "field 'mRandomPlay'", TextView.class);
    target.singertoallsongsRootview = Utils.findRequiredViewAsType(source, R.id.singertoallsongs_rootview, "field 'singertoallsongsRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.localmusicSongRandomplay = null;
    target.localmusicSongManager = null;
    target.localmusicSongRecyclerView = null;
    target.mRandomPlay = null;
    target.singertoallsongsRootview = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    viewRandomPlay.setOnClickListener(null);
    viewRandomPlay = null;
    viewManager.setOnClickListener(null);
    viewManager = null;

    this.target = null;
  }
}
