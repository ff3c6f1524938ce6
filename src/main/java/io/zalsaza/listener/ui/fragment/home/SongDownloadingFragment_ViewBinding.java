/*
 * Connects a SongDownloadingFragment to its inflated layout. The constructor finds each required
 * view under source and stores it in the matching target field, and three of the TextViews get
 * debounced click listeners that all forward to target.onViewClicked. The clickable views are also
 * kept in private fields so that unbind can detach those listeners, null every target field and
 * drop the target. Unbind can succeed only once per binding.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class SongDownloadingFragment_ViewBinding<T extends SongDownloadingFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the empty-state history view; the next two
   * fields do the same for the pause-all and manager views.
   */
  private View view2131691791;

  private View view2131691792;

  private View view2131691794;

  @UiThread
  public SongDownloadingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is absent from source, and this description, naming
    // both the field and the click method, goes into that error.
    view = Utils.findRequiredView(source, R.id.songdownloading_data_empty_downloadhistory, "field 'songdownloadingDataEmptyDownloadhistory' and method 'onViewClicked'");
    target.songdownloadingDataEmptyDownloadhistory = Utils.castView(view, R.id.songdownloading_data_empty_downloadhistory, "field 'songdownloadingDataEmptyDownloadhistory'", TextView.class);
    view2131691791 = view;
    // The debouncing listener suppresses rapid repeat clicks. All three views share onViewClicked,
    // so the target has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.songdownloadingDataEmpty = Utils.findRequiredViewAsType(source, R.id.songdownloading_data_empty, "field 'songdownloadingDataEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.songdownloading_allpause, "field 'songdownloadingAllpause' and method 'onViewClicked'");
    target.songdownloadingAllpause = Utils.castView(view, R.id.songdownloading_allpause, "field 'songdownloadingAllpause'", TextView.class);
    view2131691792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.songdownloadingSongsum = Utils.findRequiredViewAsType(source, R.id.songdownloading_songsum, "field 'songdownloadingSongsum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.songdownloading_manager, "field 'songdownloadingManager' and method 'onViewClicked'");
    target.songdownloadingManager = Utils.castView(view, R.id.songdownloading_manager, "field 'songdownloadingManager'", TextView.class);
    view2131691794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.songdownloadingRecyclerview = Utils.findRequiredViewAsType(source, R.id.songdownloading_recyclerview, "field 'songdownloadingRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songdownloadingDataEmptyDownloadhistory = null;
    target.songdownloadingDataEmpty = null;
    target.songdownloadingAllpause = null;
    target.songdownloadingSongsum = null;
    target.songdownloadingManager = null;
    target.songdownloadingRecyclerview = null;

    // Clearing each listener drops the anonymous listener's reference to target, so these views
    // stop routing clicks into a fragment whose view fields are now null.
    view2131691791.setOnClickListener(null);
    view2131691791 = null;
    view2131691792.setOnClickListener(null);
    view2131691792 = null;
    view2131691794.setOnClickListener(null);
    view2131691794 = null;

    this.target = null;
  }
}
