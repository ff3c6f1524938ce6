/*
 * Binds the search screen's views into the target activity's thirteen fields and sends clicks on
 * the back and clear-history views to onViewClicked through ButterKnife. Those two views also get
 * debouncing click listeners, and are kept in view2131691547 and view2131691555 so unbind can
 * detach them. unbind nulls every field, clears both listeners and then the target, and throws if
 * run a second time.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhl.library.FlowTagLayout;

import io.zalsaza.listener.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131691547;

  private View view2131691555;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once, then castView checks their
    // type; a missing or wrongly typed view throws with the given description.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onViewClicked'");
    target.searchBack = Utils.castView(view, R.id.search_back, "field 'searchBack'", ImageView.class);
    view2131691547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining lookup throws the same way if the layout lacks the id or the view has another
    // type.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchTaglayout = Utils.findRequiredViewAsType(source, R.id.search_taglayout, "field 'searchTaglayout'", FlowTagLayout.class);
    target.searchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.search_clearhistroy, "field 'searchClearhistroy' and method 'onViewClicked'");
    target.searchClearhistroy = Utils.castView(view, R.id.search_clearhistroy, "field 'searchClearhistroy'", TextView.class);
    view2131691555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHottagTxt = Utils.findRequiredViewAsType(source, R.id.search_hottag_txt, "field 'searchHottagTxt'", TextView.class);
    // The divider lines are typed as plain View, so they need no cast.
    target.searchLine1 = Utils.findRequiredView(source, R.id.search_line1, "field 'searchLine1'");
    target.searchLine2 = Utils.findRequiredView(source, R.id.search_line2, "field 'searchLine2'");
    target.searchTxt2 = Utils.findRequiredViewAsType(source, R.id.search_txt2, "field 'searchTxt2'", TextView.class);
    target.searchLine3 = Utils.findRequiredView(source, R.id.search_line3, "field 'searchLine3'");
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", RecyclerView.class);
    target.searchResultNum = Utils.findRequiredViewAsType(source, R.id.search_result_num, "field 'searchResultNum'", TextView.class);
    target.searchResultListLayout = Utils.findRequiredViewAsType(source, R.id.search_result_list_layout, "field 'searchResultListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBack = null;
    target.searchEdit = null;
    target.searchTaglayout = null;
    target.searchListview = null;
    target.searchClearhistroy = null;
    target.searchHottagTxt = null;
    target.searchLine1 = null;
    target.searchLine2 = null;
    target.searchTxt2 = null;
    target.searchLine3 = null;
    target.searchResultList = null;
    target.searchResultNum = null;
    target.searchResultListLayout = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view2131691547.setOnClickListener(null);
    view2131691547 = null;
    view2131691555.setOnClickListener(null);
    view2131691555 = null;

    this.target = null;
  }
}
