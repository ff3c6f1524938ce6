/*
 * Binds the album detail screen's views into fields of the target activity and wires four
 * clickable views to its onViewClicked method through ButterKnife. The constructor looks up each
 * view in source and either assigns it to a target field or attaches a debouncing click listener,
 * keeping those clicked views in the view2131691530-style fields. unbind must run at most once,
 * after construction; it nulls the target's view fields, detaches the listeners and drops the
 * target.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class RecommandAlbumDetailActivity_ViewBinding<T extends RecommandAlbumDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the target has no
   * field for them.
   */
  private View view2131691530;

  private View view2131691532;

  private View view2131691537;

  private View view2131691538;

  /**
   * Each lookup throws if source lacks the id or the view has another type, so the layout must
   * contain all eleven ids; the quoted description strings only feed that error message.
   */
  @UiThread
  public RecommandAlbumDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recommandalbumdetailSongname = Utils.findRequiredViewAsType(source, R.id.recommandalbumdetail_songname, "field 'recommandalbumdetailSongname'", TextView.class);
    target.recommandalbumdetailUiserpic = Utils.findRequiredViewAsType(source, R.id.recommandalbumdetail_uiserpic, "field 'recommandalbumdetailUiserpic'", ImageView.class);
    target.recommandalbumdetailSinger = Utils.findRequiredViewAsType(source, R.id.recommandalbumdetail_singer, "field 'recommandalbumdetailSinger'", TextView.class);
    target.recommandalbumdetailPlushtime = Utils.findRequiredViewAsType(source, R.id.recommandalbumdetail_plushtime, "field 'recommandalbumdetailPlushtime'", TextView.class);
    target.recommandalbumdetailTablayout = Utils.findRequiredViewAsType(source, R.id.recommandalbumdetail_tablayout, "field 'recommandalbumdetailTablayout'", TabLayout.class);
    target.recommandalbumdetailViewpaer = Utils.findRequiredViewAsType(source, R.id.recommandalbumdetail_viewpaer, "field 'recommandalbumdetailViewpaer'", ViewPager.class);
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mTitleBg'", ImageView.class);
    // The four click bindings differ only in the id; each forwards the clicked view, so the single
    // handler can tell them apart by it.
    view = Utils.findRequiredView(source, R.id.recommandalbumdetail_back, "method 'onViewClicked'");
    view2131691530 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first has been
    // handled on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommandalbumdetail_searchnum, "method 'onViewClicked'");
    view2131691532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommandalbumdetail_allplay, "method 'onViewClicked'");
    view2131691537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommandalbumdetail_batch, "method 'onViewClicked'");
    view2131691538 = view;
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
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommandalbumdetailSongname = null;
    target.recommandalbumdetailUiserpic = null;
    target.recommandalbumdetailSinger = null;
    target.recommandalbumdetailPlushtime = null;
    target.recommandalbumdetailTablayout = null;
    target.recommandalbumdetailViewpaer = null;
    target.mTitleBg = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view2131691530.setOnClickListener(null);
    view2131691530 = null;
    view2131691532.setOnClickListener(null);
    view2131691532 = null;
    view2131691537.setOnClickListener(null);
    view2131691537 = null;
    view2131691538.setOnClickListener(null);
    view2131691538 = null;

    this.target = null;
  }
}
