/*
 * Binds RecentPlayActivity's list, its root layout and four clickable controls: two random-play
 * views and two manager views. Three of the controls are stored in the activity's fields.
 * song_manager1 is looked up only to receive a listener, so the activity has no field for it. All
 * four send their clicks to onViewClicked with the clicked view, and unbind removes each listener
 * before it drops target.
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

/**
 * Binds the views of RecentPlayActivity's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class RecentPlayActivity_ViewBinding<T extends RecentPlayActivity> implements Unbinder {
  protected T target;

  private View viewSongRandomplay;

  private View viewSongRandomplay1;

  private View viewSongManager;

  private View viewSongManager1;

  @UiThread
  public RecentPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recentplayRecyclerView = Utils.findRequiredViewAsType(source, R.id.recentplay_recyclerView, "field 'recentplayRecyclerView'", RecyclerView.class);
    // The id song_randomplay1 is stored in mRandomPlay as a TextView, while song_randomplay below
    // is an ImageView in songRandomplay. onViewClicked receives both and needs the view's id to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.song_randomplay1, "field 'mRandomPlay' and method 'onViewClicked'");
    target.mRandomPlay = Utils.castView(view, R.id.song_randomplay1, "field 'mRandomPlay'", TextView.class);
    viewSongRandomplay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_manager, "field 'songManager' and method 'onViewClicked'");
    target.songManager = Utils.castView(view, R.id.song_manager, "field 'songManager'", ImageView.class);
    viewSongManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_randomplay, "field 'songRandomplay' and method 'onViewClicked'");
    target.songRandomplay = Utils.castView(view, R.id.song_randomplay, "field 'songRandomplay'", ImageView.class);
    viewSongRandomplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recentplayRootview = Utils.findRequiredViewAsType(source, R.id.recentplay_rootview, "field 'recentplayRootview'", LinearLayout.class);
    // This view is bound only to the method, so it is held solely in viewSongManager1 for unbind.
    view = Utils.findRequiredView(source, R.id.song_manager1, "method 'onViewClicked'");
    viewSongManager1 = view;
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
    // Guarding on target lets unbind run once; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recentplayRecyclerView = null;
    target.mRandomPlay = null;
    target.songManager = null;
    target.songRandomplay = null;
    target.recentplayRootview = null;

    // Each listener captured target, so clearing them keeps the views from referencing the
    // activity. viewSongManager1 needs this too, although the activity has no field for it.
    viewSongRandomplay.setOnClickListener(null);
    viewSongRandomplay = null;
    viewSongRandomplay1.setOnClickListener(null);
    viewSongRandomplay1 = null;
    viewSongManager.setOnClickListener(null);
    viewSongManager = null;
    viewSongManager1.setOnClickListener(null);
    viewSongManager1 = null;

    this.target = null;
  }
}
