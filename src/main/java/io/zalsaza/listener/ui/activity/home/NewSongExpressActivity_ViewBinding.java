/*
 * Binds seven views of the new-song express screen into fields of the target activity and sends
 * clicks from five of them to its one onViewClicked method, so the activity tells them apart by
 * the clicked view. The constructor runs on the UI thread after the layout exists. unbind undoes
 * it in a fixed order: it clears the fields, detaches each listener, then drops the target.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class NewSongExpressActivity_ViewBinding<T extends NewSongExpressActivity> implements Unbinder {
  protected T target;

  /**
   * The five view fields keep the clickable views apart from the target's fields so unbind can
   * still reach each one to remove its listener.
   */
  private View view2131230995;

  private View view2131230994;

  private View view2131231091;

  private View view2131231093;

  private View view2131231092;

  @UiThread
  public NewSongExpressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view is of another class, so a layout without any of these ids fails here instead of
    // leaving a null field.
    target.newsongexpressSongtypeLayout = Utils.findRequiredViewAsType(source, R.id.newsongexpress_songtype_layout, "field 'newsongexpressSongtypeLayout'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.newsongexpress_randomplay, "field 'newsongexpressRandomplay' and method 'onViewClicked'");
    target.newsongexpressRandomplay = Utils.castView(view, R.id.newsongexpress_randomplay, "field 'newsongexpressRandomplay'", ImageView.class);
    view2131230995 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handed off,
    // so a quick double tap reaches onViewClicked once; the clicked view is passed through so the
    // target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newsongexpress_download, "field 'newsongexpressDownload' and method 'onViewClicked'");
    target.newsongexpressDownload = Utils.castView(view, R.id.newsongexpress_download, "field 'newsongexpressDownload'", TextView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newsongexpress_manager, "field 'newsongexpressManager' and method 'onViewClicked'");
    target.newsongexpressManager = Utils.castView(view, R.id.newsongexpress_manager, "field 'newsongexpressManager'", ImageView.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsongexpressRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsongexpress_recyclerView, "field 'newsongexpressRecyclerView'", RecyclerView.class);
    target.newsongexpressRootview = Utils.findRequiredViewAsType(source, R.id.newsongexpress_rootview, "field 'newsongexpressRootview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.newsongexpress_randomplay_tx, "field 'mRandomPlay' and method 'onViewClicked'");
    target.mRandomPlay = Utils.castView(view, R.id.newsongexpress_randomplay_tx, "field 'mRandomPlay'", TextView.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound for its click only and no target field receives it, so view2131231092 is
    // the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.newsongexpress_manager_tx, "method 'onViewClicked'");
    view2131231092 = view;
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
    // A repeated unbind fails here, before any setOnClickListener call is made on an
    // already-nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsongexpressSongtypeLayout = null;
    target.newsongexpressRandomplay = null;
    target.newsongexpressDownload = null;
    target.newsongexpressManager = null;
    target.newsongexpressRecyclerView = null;
    target.newsongexpressRootview = null;
    target.mRandomPlay = null;

    // Each anonymous listener captures target, so removing it detaches the activity from the view
    // before the reference is dropped.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;

    // Clearing target last is what lets the null check above reject a second unbind.
    this.target = null;
  }
}
