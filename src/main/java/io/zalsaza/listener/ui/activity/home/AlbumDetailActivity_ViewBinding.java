/*
 * Looks up each required view of the album detail layout by id and stores it in the matching field
 * of the target activity. Four of them, back, more, recommit and collection, get a debounced click
 * handler that forwards to target.onViewClicked. Those four are also kept in private fields, so
 * unbind can detach their listeners after nulling every target field. Clearing target at the end
 * is what makes a repeat unbind fail.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of AlbumDetailActivity's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class AlbumDetailActivity_ViewBinding<T extends AlbumDetailActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear its click listener; the same holds for the three fields below.
   */
  private View viewAlbumdetailBack;

  private View viewAlbumdetailRecommit;

  private View viewAlbumdetailCollection;

  private View viewAlbumdetailMore;

  /**
   * Marked to run on the UI thread, since it reads and changes views.
   */
  @UiThread
  public AlbumDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is missing or the view has another type. A layout change that drops a view therefore
    // fails here, not later through a null field.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    // Clickable views are fetched untyped first, so the same View gets the listener, then cast for
    // the field; the description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.albumdetail_back, "field 'albumdetailBack' and method 'onViewClicked'");
    target.albumdetailBack = Utils.castView(view, R.id.albumdetail_back, "field 'albumdetailBack'", ImageView.class);
    viewAlbumdetailBack = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until a
    // re-enable posted to the main thread runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one method, so onViewClicked must branch on the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.albumdetailSongname = Utils.findRequiredViewAsType(source, R.id.albumdetail_songname, "field 'albumdetailSongname'", TextView.class);
    target.albumdetailSinger = Utils.findRequiredViewAsType(source, R.id.albumdetail_singer, "field 'albumdetailSinger'", TextView.class);
    target.albumdetailPlushtime = Utils.findRequiredViewAsType(source, R.id.albumdetail_plushtime, "field 'albumdetailPlushtime'", TextView.class);
    target.albumdetailTitlelayout = Utils.findRequiredViewAsType(source, R.id.albumdetail_titlelayout, "field 'albumdetailTitlelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.albumdetail_more, "field 'albumdetailMore' and method 'onViewClicked'");
    target.albumdetailMore = Utils.castView(view, R.id.albumdetail_more, "field 'albumdetailMore'", ImageView.class);
    viewAlbumdetailMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same forwarding as for the back button.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumdetail_recommit, "field 'albumdetailRecommit' and method 'onViewClicked'");
    target.albumdetailRecommit = Utils.castView(view, R.id.albumdetail_recommit, "field 'albumdetailRecommit'", ImageView.class);
    viewAlbumdetailRecommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumdetail_collection, "field 'albumdetailCollection' and method 'onViewClicked'");
    target.albumdetailCollection = Utils.castView(view, R.id.albumdetail_collection, "field 'albumdetailCollection'", ImageView.class);
    viewAlbumdetailCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.albumdetailUiserpic = Utils.findRequiredViewAsType(source, R.id.albumdetail_uiserpic, "field 'albumdetailUiserpic'", ImageView.class);
    target.albumdetailTablayout = Utils.findRequiredViewAsType(source, R.id.albumdetail_tablayout, "field 'albumdetailTablayout'", TabLayout.class);
    target.albumdetailViewpaer = Utils.findRequiredViewAsType(source, R.id.albumdetail_viewpaer, "field 'albumdetailViewpaer'", ViewPager.class);
    target.albumdetailBottomlayout = Utils.findRequiredViewAsType(source, R.id.albumdetail_bottomlayout, "field 'albumdetailBottomlayout'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // After the constructor returns, every listed field of target is non-null, since each lookup
    // either succeeds or throws.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, so the null check and all the clears below use the same
    // reference.
    T target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object lives on; any later
    // use of them fails with a NullPointerException.
    target.imageview = null;
    target.albumdetailBack = null;
    target.toolbar = null;
    target.albumdetailSongname = null;
    target.albumdetailSinger = null;
    target.albumdetailPlushtime = null;
    target.albumdetailTitlelayout = null;
    target.albumdetailMore = null;
    target.albumdetailRecommit = null;
    target.albumdetailCollection = null;
    target.albumdetailUiserpic = null;
    target.albumdetailTablayout = null;
    target.albumdetailViewpaer = null;
    target.albumdetailBottomlayout = null;
    target.appBar = null;
    target.toolbarLayout = null;

    // Listeners are removed before the references drop, so the views stop holding the anonymous
    // listeners, which hold target.
    viewAlbumdetailBack.setOnClickListener(null);
    viewAlbumdetailBack = null;
    viewAlbumdetailRecommit.setOnClickListener(null);
    viewAlbumdetailRecommit = null;
    viewAlbumdetailCollection.setOnClickListener(null);
    viewAlbumdetailCollection = null;
    viewAlbumdetailMore.setOnClickListener(null);
    viewAlbumdetailMore = null;

    // Cleared last; from here on the binding counts as spent.
    this.target = null;
  }
}
