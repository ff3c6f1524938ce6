/*
 * Butter Knife view binding for MySongListActivity. The constructor looks up each bound view in
 * source by id, casts it and writes it into the matching field on the target. It also attaches a
 * debounced click handler to the cover image that calls onViewClicked. unbind clears those fields
 * and the listener, and a second unbind throws because target is already null.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;
import io.zalsaza.listener.widget.deleteitem.DeleteRecyclerView;

public class MySongListActivity_ViewBinding<T extends MySongListActivity> implements Unbinder {
  protected T target;

  private View addtosheetAddimageView;

  @UiThread
  public MySongListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mysonglistNum = Utils.findRequiredViewAsType(source, R.id.mysonglist_num, "field 'mysonglistNum'", TextView.class);
    target.mysonglistRecycleview = Utils.findRequiredViewAsType(source, R.id.mysonglist_recycleview, "field 'mysonglistRecycleview'", DeleteRecyclerView.class);
    target.mysonglistRootview = Utils.findRequiredViewAsType(source, R.id.mysonglist_rootview, "field 'mysonglistRootview'", LinearLayout.class);
    target.mysonglistCreatesonglist = Utils.findRequiredViewAsType(source, R.id.mysonglist_createsonglist, "field 'mysonglistCreatesonglist'", EditText.class);
    target.mysonglistCurrenttextlength = Utils.findRequiredViewAsType(source, R.id.mysonglist_currenttextlength, "field 'mysonglistCurrenttextlength'", TextView.class);
    target.mysonglistTextlengthlayout = Utils.findRequiredViewAsType(source, R.id.mysonglist_textlengthlayout, "field 'mysonglistTextlengthlayout'", LinearLayout.class);
    target.addtosheetAddimageTx = Utils.findRequiredViewAsType(source, R.id.addtosheet_addimage_tx, "field 'addtosheetAddimageTx'", TextView.class);
    target.addtosheetAddimageLayout = Utils.findRequiredViewAsType(source, R.id.addtosheet_addimage_layout, "field 'addtosheetAddimageLayout'", LinearLayout.class);
    // The image view is fetched as a plain View first because it serves both a field and the click
    // method; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.addtosheet_addimage, "field 'addtosheetAddimage' and method 'onViewClicked'");
    target.addtosheetAddimage = Utils.castView(view, R.id.addtosheet_addimage, "field 'addtosheetAddimage'", ImageView.class);
    // Kept so unbind can detach the listener after the target's field has been nulled.
    addtosheetAddimageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the photo sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mysonglistNum = null;
    target.mysonglistRecycleview = null;
    target.mysonglistRootview = null;
    target.mysonglistCreatesonglist = null;
    target.mysonglistCurrenttextlength = null;
    target.mysonglistTextlengthlayout = null;
    target.addtosheetAddimageTx = null;
    target.addtosheetAddimageLayout = null;
    target.addtosheetAddimage = null;

    addtosheetAddimageView.setOnClickListener(null);
    addtosheetAddimageView = null;

    // Clearing target last lets the null check above reject a repeated call.
    this.target = null;
  }
}
