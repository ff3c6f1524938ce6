/*
 * Binds SongSheetDetailFragment's eight view fields under source. Six of them also get debounced
 * click listeners that forward to target.onViewClicked, while the search layout and the recycler
 * view are only assigned. Each clickable view is kept in a private field so unbind can clear its
 * listener after nulling the target's fields. Unbind succeeds once per binding.
 */
package io.zalsaza.listener.ui.fragment.home;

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

public class SongSheetDetailFragment_ViewBinding<T extends SongSheetDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Each of these six fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131691800;

  private View view2131691801;

  private View view2131691803;

  private View view2131691804;

  private View view2131691802;

  private View view2131691805;

  @UiThread
  public SongSheetDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // requested class. The description names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.songsheetdetail_search, "field 'songsheetdetailSearch' and method 'onViewClicked'");
    target.songsheetdetailSearch = Utils.castView(view, R.id.songsheetdetail_search, "field 'songsheetdetailSearch'", TextView.class);
    view2131691800 = view;
    // Suppresses rapid repeat clicks. All six listeners call the same onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.songsheetdetailSearchLayout = Utils.findRequiredViewAsType(source, R.id.songsheetdetail_search_layout, "field 'songsheetdetailSearchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.songsheetdetail_randomplay, "field 'songsheetdetailRandomplay' and method 'onViewClicked'");
    target.songsheetdetailRandomplay = Utils.castView(view, R.id.songsheetdetail_randomplay, "field 'songsheetdetailRandomplay'", ImageView.class);
    view2131691801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.songsheetdetail_download, "field 'songsheetdetailDownload' and method 'onViewClicked'");
    target.songsheetdetailDownload = Utils.castView(view, R.id.songsheetdetail_download, "field 'songsheetdetailDownload'", TextView.class);
    view2131691803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.songsheetdetail_manager, "field 'songsheetdetailManager' and method 'onViewClicked'");
    target.songsheetdetailManager = Utils.castView(view, R.id.songsheetdetail_manager, "field 'songsheetdetailManager'", ImageView.class);
    view2131691804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view gets no click listener here; row clicks are handled by the adapter's own
    // listeners.
    target.songsheetdetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.songsheetdetail_recyclerview, "field 'songsheetdetailRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.songsheetdetail_randomplay_txt, "field 'songsheetdetailRandomplayTxt' and method 'onViewClicked'");
    target.songsheetdetailRandomplayTxt = Utils.castView(view, R.id.songsheetdetail_randomplay_txt, "field 'songsheetdetailRandomplayTxt'", TextView.class);
    view2131691802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.songsheetdetail_manager_txt, "field 'songsheetdetailManagerTxt' and method 'onViewClicked'");
    target.songsheetdetailManagerTxt = Utils.castView(view, R.id.songsheetdetail_manager_txt, "field 'songsheetdetailManagerTxt'", TextView.class);
    view2131691805 = view;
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
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songsheetdetailSearch = null;
    target.songsheetdetailSearchLayout = null;
    target.songsheetdetailRandomplay = null;
    target.songsheetdetailDownload = null;
    target.songsheetdetailManager = null;
    target.songsheetdetailRecyclerview = null;
    target.songsheetdetailRandomplayTxt = null;
    target.songsheetdetailManagerTxt = null;

    // Clearing each listener drops the anonymous class's reference to target, so later clicks
    // cannot reach the fragment's nulled fields.
    view2131691800.setOnClickListener(null);
    view2131691800 = null;
    view2131691801.setOnClickListener(null);
    view2131691801 = null;
    view2131691803.setOnClickListener(null);
    view2131691803 = null;
    view2131691804.setOnClickListener(null);
    view2131691804 = null;
    view2131691802.setOnClickListener(null);
    view2131691802 = null;
    view2131691805.setOnClickListener(null);
    view2131691805 = null;

    // Nulling target last is what makes a repeat unbind fail at the check above.
    this.target = null;
  }
}
