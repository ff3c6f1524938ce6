/*
 * Binds the singer accompaniment layout to its fragment. Two text controls and two image controls
 * are found, cast and stored on the fragment, and each gets a debounced listener that forwards to
 * onViewClicked. The RecyclerView is stored without a listener. Each clickable view is also held
 * in a private field, so unbind can null the five fragment fields and then detach all four
 * listeners. unbind is valid once, after construction.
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
 * Binds the views of SingerAccompanyFragment's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class SingerAccompanyFragment_ViewBinding<T extends SingerAccompanyFragment> implements Unbinder {
  /**
   * Serves as the bound-state flag: unbind throws when it is already null.
   */
  protected T target;

  /**
   * Held only so unbind can reach the four click targets. Unlike some other bindings, each of
   * these also has a fragment field.
   */
  private View viewSingersonglistRandomplay;

  private View viewSingersonglistManager;

  private View viewSingersonglistManagerText;

  private View viewSingersonglistRandomplayText;

  @UiThread
  public SingerAccompanyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable carries each clickable view from lookup, through the cast, to listener
    // setup.
    View view;
    // Throws if the layout lacks this id; castView next throws unless the view is a TextView.
    view = Utils.findRequiredView(source, R.id.singersonglist_manager_text, "field 'singersonglistManagerText' and method 'onViewClicked'");
    target.singersonglistManagerText = Utils.castView(view, R.id.singersonglist_manager_text, "field 'singersonglistManagerText'", TextView.class);
    viewSingersonglistManagerText = view;
    // Text and image controls share one onViewClicked, so a text label and its matching icon can
    // trigger the same action only if that method maps both views to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.singersonglist_randomplay_text, "field 'singersonglistRandomplayText' and method 'onViewClicked'");
    target.singersonglistRandomplayText = Utils.castView(view, R.id.singersonglist_randomplay_text, "field 'singersonglistRandomplayText'", TextView.class);
    viewSingersonglistRandomplayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // An image control, so the cast targets ImageView here instead of TextView.
    view = Utils.findRequiredView(source, R.id.singersonglist_randomplay, "field 'singersonglistRandomplay' and method 'onViewClicked'");
    target.singersonglistRandomplay = Utils.castView(view, R.id.singersonglist_randomplay, "field 'singersonglistRandomplay'", ImageView.class);
    viewSingersonglistRandomplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.singersonglist_manager, "field 'singersonglistManager' and method 'onViewClicked'");
    target.singersonglistManager = Utils.castView(view, R.id.singersonglist_manager, "field 'singersonglistManager'", ImageView.class);
    viewSingersonglistManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up last and typed directly; it has no listener and so no private reference.
    target.singersonglistRecyclerView = Utils.findRequiredViewAsType(source, R.id.singersonglist_recyclerView, "field 'singersonglistRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws here rather than dereferencing the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are nulled first, so the fragment holds no stale views even while listeners
    // are still being removed below.
    target.singersonglistManagerText = null;
    target.singersonglistRandomplayText = null;
    target.singersonglistRandomplay = null;
    target.singersonglistManager = null;
    target.singersonglistRecyclerView = null;

    // Each setOnClickListener(null) frees the anonymous listener and the fragment it captured.
    viewSingersonglistRandomplay.setOnClickListener(null);
    viewSingersonglistRandomplay = null;
    viewSingersonglistManager.setOnClickListener(null);
    viewSingersonglistManager = null;
    viewSingersonglistManagerText.setOnClickListener(null);
    viewSingersonglistManagerText = null;
    viewSingersonglistRandomplayText.setOnClickListener(null);
    viewSingersonglistRandomplayText = null;

    // Nulling the target last makes any later unbind fail at the guard.
    this.target = null;
  }
}
