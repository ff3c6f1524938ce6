/*
 * Wires SingerDetailActivity to its layout: two singer images, the name and fensi texts, the tab
 * layout and view pager, a frame layout and the collapsing toolbar parts. Three controls are
 * clickable: the back icon, the more icon and the focus text. Each of their listeners calls back
 * into the activity. The three clickable views are kept in private fields so that unbind can
 * detach their listeners after clearing all thirteen activity fields. Dropping target last is what
 * makes a second unbind throw.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of SingerDetailActivity's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class SingerDetailActivity_ViewBinding<T extends SingerDetailActivity> implements Unbinder {
  protected T target;

  private View viewSingerDetailBack;

  private View viewSingerDetailMore;

  private View viewSingerDetailSingerFocus;

  @UiThread
  public SingerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not in source, and castView
    // throws if the view is not the requested type; the quoted text is used only in that message.
    view = Utils.findRequiredView(source, R.id.singer_detail_back, "field 'singerDetailBack' and method 'onViewClicked'");
    target.singerDetailBack = Utils.castView(view, R.id.singer_detail_back, "field 'singerDetailBack'", ImageView.class);
    viewSingerDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.singerDetailSingerimageBg = Utils.findRequiredViewAsType(source, R.id.singer_detail_singerimage_bg, "field 'singerDetailSingerimageBg'", ImageView.class);
    target.singerDetailSingerimage = Utils.findRequiredViewAsType(source, R.id.singer_detail_singerimage, "field 'singerDetailSingerimage'", ImageView.class);
    target.singerDetailSingername = Utils.findRequiredViewAsType(source, R.id.singer_detail_singername, "field 'singerDetailSingername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.singer_detail_singer_focus, "field 'singerDetailSingerFocus' and method 'onViewClicked'");
    target.singerDetailSingerFocus = Utils.castView(view, R.id.singer_detail_singer_focus, "field 'singerDetailSingerFocus'", TextView.class);
    viewSingerDetailSingerFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the back and more icons, the focus text calls the no-argument onViewClicked
        // overload, so that handler is not given the clicked view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.singer_detail_more, "field 'singerDetailMore' and method 'onViewClicked'");
    target.singerDetailMore = Utils.castView(view, R.id.singer_detail_more, "field 'singerDetailMore'", ImageView.class);
    viewSingerDetailMore = view;
    // The more icon shares the onViewClicked(View) handler with the back icon, which must branch
    // on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.singerDetailSingerFensi = Utils.findRequiredViewAsType(source, R.id.singer_detail_singer_fensi, "field 'singerDetailSingerFensi'", TextView.class);
    target.singerDetailTablayout = Utils.findRequiredViewAsType(source, R.id.singer_detail_tablayout, "field 'singerDetailTablayout'", TabLayout.class);
    target.singerDetailViewpager = Utils.findRequiredViewAsType(source, R.id.singer_detail_viewpager, "field 'singerDetailViewpager'", ViewPager.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // toolbar, toolbarLayout and appBar are all looked up in the same source, so they must all be
    // in the layout passed in; a missing one stops the constructor with an exception.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singerDetailBack = null;
    target.singerDetailSingerimageBg = null;
    target.singerDetailSingerimage = null;
    target.singerDetailSingername = null;
    target.singerDetailSingerFocus = null;
    target.singerDetailMore = null;
    target.singerDetailSingerFensi = null;
    target.singerDetailTablayout = null;
    target.singerDetailViewpager = null;
    target.frameLayout = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;

    // Each listener holds target, so clearing the listeners keeps these views from referencing the
    // activity after unbind.
    viewSingerDetailBack.setOnClickListener(null);
    viewSingerDetailBack = null;
    viewSingerDetailMore.setOnClickListener(null);
    viewSingerDetailMore = null;
    viewSingerDetailSingerFocus.setOnClickListener(null);
    viewSingerDetailSingerFocus = null;

    this.target = null;
  }
}
