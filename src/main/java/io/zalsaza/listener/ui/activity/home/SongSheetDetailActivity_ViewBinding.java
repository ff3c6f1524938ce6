/*
 * Connects SongSheetDetailActivity's annotated fields to views found by id, and routes clicks on
 * the back, edit and collect views to its onViewClicked. The constructor runs during
 * ButterKnife.bind, and unbind undoes every step; a second unbind call throws.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Holds the target and the three clickable views so that unbind can clear both the fields and the
 * listeners.
 */
public class SongSheetDetailActivity_ViewBinding<T extends SongSheetDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept only so that unbind can remove its listener; the next two fields do the
   * same for the edit and collect views.
   */
  private View view2131691603;

  private View view2131691604;

  private View view2131691608;

  @UiThread
  public SongSheetDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.songsheetDetailTHeaderImage = Utils.findRequiredViewAsType(source, R.id.songsheet_detail_t_header_image, "field 'songsheetDetailTHeaderImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.songsheet_detail_t_header_toplayout_forback, "field 'songsheetDetailTHeaderToplayoutForback' and method 'onViewClicked'");
    target.songsheetDetailTHeaderToplayoutForback = Utils.castView(view, R.id.songsheet_detail_t_header_toplayout_forback, "field 'songsheetDetailTHeaderToplayoutForback'", ImageView.class);
    view2131691603 = view;
    // DebouncingOnClickListener drops a repeated click until the main thread has finished with the
    // previous one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.songsheetDetailHeaderToplayout = Utils.findRequiredViewAsType(source, R.id.songsheet_detail_header_toplayout, "field 'songsheetDetailHeaderToplayout'", RelativeLayout.class);
    target.songsheetDetailTablayout = Utils.findRequiredViewAsType(source, R.id.songsheet_detail_tablayout, "field 'songsheetDetailTablayout'", TabLayout.class);
    target.songsheetDetailViewPager = Utils.findRequiredViewAsType(source, R.id.songsheet_detail_viewPager, "field 'songsheetDetailViewPager'", ViewPager.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'mTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.song_edit, "field 'mTitleEdit' and method 'onViewClicked'");
    target.mTitleEdit = Utils.castView(view, R.id.song_edit, "field 'mTitleEdit'", TextView.class);
    view2131691604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.song_username, "field 'mUserName'", TextView.class);
    target.mSmallIcon = Utils.findRequiredViewAsType(source, R.id.song_small_icon, "field 'mSmallIcon'", ImageView.class);
    // The collect view is handled the same way: stored, cast to ImageView and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.collect, "field 'mCollect' and method 'onViewClicked'");
    target.mCollect = Utils.castView(view, R.id.collect, "field 'mCollect'", ImageView.class);
    view2131691608 = view;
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
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views.
    target.songsheetDetailTHeaderImage = null;
    target.songsheetDetailTHeaderToplayoutForback = null;
    target.songsheetDetailHeaderToplayout = null;
    target.songsheetDetailTablayout = null;
    target.songsheetDetailViewPager = null;
    target.mTitleName = null;
    target.mTitleEdit = null;
    target.mUserName = null;
    target.mSmallIcon = null;
    target.mCollect = null;

    // Removing each listener cuts the path from the view back to the target before the view
    // reference itself is dropped.
    view2131691603.setOnClickListener(null);
    view2131691603 = null;
    view2131691604.setOnClickListener(null);
    view2131691604 = null;
    view2131691608.setOnClickListener(null);
    view2131691608 = null;


    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
