/*
 * Connects SongSheetTypeActivity to its layout: the share and back icons, the newsongsheet and
 * hotsongsheet texts, a list, the title and typeName texts, an image and the collapsing toolbar
 * parts. The four clickable views all send their clicks to onViewClicked with the clicked view, so
 * the activity must branch on its id. These views are also kept here, because unbind needs them to
 * remove the listeners after it has nulled all eleven activity fields. Nulling target last makes a
 * second unbind throw.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of SongSheetTypeActivity's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class SongSheetTypeActivity_ViewBinding<T extends SongSheetTypeActivity> implements Unbinder {
  protected T target;

  private View viewSongsheettypeBack;

  private View viewNewsongsheet;

  private View viewHotsongsheet;

  private View viewSongsheettypeShare;

  @UiThread
  public SongSheetTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and castView throws
    // when the type does not match; the quoted text only names the field and method in that
    // message.
    view = Utils.findRequiredView(source, R.id.songsheettype_share, "field 'songsheettypeShare' and method 'onViewClicked'");
    target.songsheettypeShare = Utils.castView(view, R.id.songsheettype_share, "field 'songsheettypeShare'", ImageView.class);
    viewSongsheettypeShare = view;
    // The listener captures target, so every click reaches the activity bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.songsheettype_back, "field 'songsheettypeBack' and method 'onViewClicked'");
    target.songsheettypeBack = Utils.castView(view, R.id.songsheettype_back, "field 'songsheettypeBack'", ImageView.class);
    viewSongsheettypeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // newsongsheet and hotsongsheet are TextViews, and their clicks go to the same handler as the
    // icons.
    view = Utils.findRequiredView(source, R.id.newsongsheet, "field 'newsongsheet' and method 'onViewClicked'");
    target.newsongsheet = Utils.castView(view, R.id.newsongsheet, "field 'newsongsheet'", TextView.class);
    viewNewsongsheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotsongsheet, "field 'hotsongsheet' and method 'onViewClicked'");
    target.hotsongsheet = Utils.castView(view, R.id.hotsongsheet, "field 'hotsongsheet'", TextView.class);
    viewHotsongsheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found by id and cast in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a repeated unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songsheettypeShare = null;
    target.songsheettypeBack = null;
    target.newsongsheet = null;
    target.hotsongsheet = null;
    target.recyclerview = null;
    target.title = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.typeName = null;
    target.imageview = null;

    // Removing the listeners drops their reference to target, so the views no longer hold the
    // activity.
    viewSongsheettypeBack.setOnClickListener(null);
    viewSongsheettypeBack = null;
    viewNewsongsheet.setOnClickListener(null);
    viewNewsongsheet = null;
    viewHotsongsheet.setOnClickListener(null);
    viewHotsongsheet = null;
    viewSongsheettypeShare.setOnClickListener(null);
    viewSongsheettypeShare = null;

    this.target = null;
  }
}
