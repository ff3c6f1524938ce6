/*
 * Binds SongDownloadActivity's back icon, its downloaded and downloading texts and its view pager.
 * Clicks on the three controls go to the activity's onViewClicked with the clicked view. The
 * activity's handler therefore tells the back icon from the two texts only by the view's id. Each
 * clickable view is also kept here, because unbind needs it to remove the listener after nulling
 * the four activity fields.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of SongDownloadActivity's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class SongDownloadActivity_ViewBinding<T extends SongDownloadActivity> implements Unbinder {
  protected T target;

  private View viewSongdownloadBack;

  private View viewSongdownloadDownloaded;

  private View viewSongdownloadDownloading;

  @UiThread
  public SongDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException when the id is missing from source, and castView
    // throws when the view is not an ImageView; the quoted text is only the error message.
    view = Utils.findRequiredView(source, R.id.songdownload_back, "field 'songdownloadBack' and method 'onViewClicked'");
    target.songdownloadBack = Utils.castView(view, R.id.songdownload_back, "field 'songdownloadBack'", ImageView.class);
    viewSongdownloadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both texts are bound as TextView, so a layout that makes them another widget type fails here
    // rather than when they are used.
    view = Utils.findRequiredView(source, R.id.songdownload_downloaded, "field 'songdownloadDownloaded' and method 'onViewClicked'");
    target.songdownloadDownloaded = Utils.castView(view, R.id.songdownload_downloaded, "field 'songdownloadDownloaded'", TextView.class);
    viewSongdownloadDownloaded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.songdownload_downloading, "field 'songdownloadDownloading' and method 'onViewClicked'");
    target.songdownloadDownloading = Utils.castView(view, R.id.songdownload_downloading, "field 'songdownloadDownloading'", TextView.class);
    viewSongdownloadDownloading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.songdownloadViewpager = Utils.findRequiredViewAsType(source, R.id.songdownload_viewpager, "field 'songdownloadViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once cleared, target is null and any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songdownloadBack = null;
    target.songdownloadDownloaded = null;
    target.songdownloadDownloading = null;
    target.songdownloadViewpager = null;

    // The listeners captured target, so removing them stops these views from keeping the activity
    // reachable.
    viewSongdownloadBack.setOnClickListener(null);
    viewSongdownloadBack = null;
    viewSongdownloadDownloaded.setOnClickListener(null);
    viewSongdownloadDownloaded = null;
    viewSongdownloadDownloading.setOnClickListener(null);
    viewSongdownloadDownloading = null;

    this.target = null;
  }
}
