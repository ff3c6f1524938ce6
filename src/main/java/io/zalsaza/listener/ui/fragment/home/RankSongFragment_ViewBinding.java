/*
 * Binds the rank song layout to its fragment. A text and two image controls, plus the
 * RecyclerView, fill fragment fields. Those three controls and a batch-manager view with no
 * fragment field each get a debounced listener forwarding to onViewClicked. The four clickable
 * views are remembered privately, so unbind can null the fragment fields and then strip every
 * listener. Binding must happen before unbind, and unbind cannot be repeated.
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
 * Binds the views of RankSongFragment's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class RankSongFragment_ViewBinding<T extends RankSongFragment> implements Unbinder {
  /**
   * Fragment being bound. It is nulled at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept for unbind only. Each of the four click targets needs its listener removed, including the
   * batch-manager view that the fragment never stores.
   */
  private View viewDetailsRandomPlay;

  private View viewRecaommandalbumsongRandomplay;

  private View viewRecaommandalbumsongManager;

  private View viewDetailsBatchManager;

  @UiThread
  public RankSongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reassigned for every clickable view; the RecyclerView is looked up directly because it takes
    // no listener.
    View view;
    // Throws if the id is not in the layout; the following castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.details_random_play, "field 'mRandomPlay' and method 'onViewClicked'");
    target.mRandomPlay = Utils.castView(view, R.id.details_random_play, "field 'mRandomPlay'", TextView.class);
    viewDetailsRandomPlay = view;
    // Every listener here forwards the clicked view to one onViewClicked, so that method must
    // dispatch on which view it got.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is only stored, not clickable, so it has no private reference and no listener to
    // undo.
    target.recaommandalbumsongRecyclerview = Utils.findRequiredViewAsType(source, R.id.recaommandalbumsong_recyclerview, "field 'recaommandalbumsongRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recaommandalbumsong_randomplay, "field 'recaommandalbumsongRandomplay' and method 'onViewClicked'");
    target.recaommandalbumsongRandomplay = Utils.castView(view, R.id.recaommandalbumsong_randomplay, "field 'recaommandalbumsongRandomplay'", ImageView.class);
    viewRecaommandalbumsongRandomplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recaommandalbumsong_manager, "field 'recaommandalbumsongManager' and method 'onViewClicked'");
    target.recaommandalbumsongManager = Utils.castView(view, R.id.recaommandalbumsong_manager, "field 'recaommandalbumsongManager'", ImageView.class);
    viewRecaommandalbumsongManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target: the fragment gets no field for it, just the shared onViewClicked
    // callback.
    view = Utils.findRequiredView(source, R.id.details_batch_manager, "method 'onViewClicked'");
    viewDetailsBatchManager = view;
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
    // Guards against unbinding twice, since the view fields below are already null after the first
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRandomPlay = null;
    target.recaommandalbumsongRecyclerview = null;
    target.recaommandalbumsongRandomplay = null;
    target.recaommandalbumsongManager = null;

    // Detaching listeners releases their captured fragment reference; each private field is then
    // nulled too.
    viewDetailsRandomPlay.setOnClickListener(null);
    viewDetailsRandomPlay = null;
    viewRecaommandalbumsongRandomplay.setOnClickListener(null);
    viewRecaommandalbumsongRandomplay = null;
    viewRecaommandalbumsongManager.setOnClickListener(null);
    viewRecaommandalbumsongManager = null;
    viewDetailsBatchManager.setOnClickListener(null);
    viewDetailsBatchManager = null;

    // Set to null last, so any further unbind hits the guard.
    this.target = null;
  }
}
