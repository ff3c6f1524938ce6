/*
 * Binds and unbinds the nine view fields of AddToSongSheetActivity. The constructor looks up each
 * id in the given source view and stores the view, cast to the field's type, on the target. unbind
 * clears every field and then the target itself, so the activity's views can be released.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class AddToSongSheetActivity_ViewBinding<T extends AddToSongSheetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddToSongSheetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.addtosheetNum = Utils.findRequiredViewAsType(source, R.id.addtosheet_num, "field 'addtosheetNum'", TextView.class);
    target.addtosheetRecycleview = Utils.findRequiredViewAsType(source, R.id.addtosheet_recycleview, "field 'addtosheetRecycleview'", RecyclerView.class);
    target.addtosheetCreatesonglist = Utils.findRequiredViewAsType(source, R.id.addtosheet_createsonglist, "field 'addtosheetCreatesonglist'", EditText.class);
    target.addtosheetCurrenttextlength = Utils.findRequiredViewAsType(source, R.id.addtosheet_currenttextlength, "field 'addtosheetCurrenttextlength'", TextView.class);
    target.addtosheetTextlengthlayout = Utils.findRequiredViewAsType(source, R.id.addtosheet_textlengthlayout, "field 'addtosheetTextlengthlayout'", LinearLayout.class);
    target.addtosheetRootview = Utils.findRequiredViewAsType(source, R.id.addtosheet_rootview, "field 'addtosheetRootview'", LinearLayout.class);
    target.addtosheetAddimage = Utils.findRequiredViewAsType(source, R.id.addtosheet_addimage, "field 'addtosheetAddimage'", ImageView.class);
    target.addtosheetAddimageTx = Utils.findRequiredViewAsType(source, R.id.addtosheet_addimage_tx, "field 'addtosheetAddimageTx'", TextView.class);
    target.addtosheetAddimageLayout = Utils.findRequiredViewAsType(source, R.id.addtosheet_addimage_layout, "field 'addtosheetAddimageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call clears the stored target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addtosheetNum = null;
    target.addtosheetRecycleview = null;
    target.addtosheetCreatesonglist = null;
    target.addtosheetCurrenttextlength = null;
    target.addtosheetTextlengthlayout = null;
    target.addtosheetRootview = null;
    target.addtosheetAddimage = null;
    target.addtosheetAddimageTx = null;
    target.addtosheetAddimageLayout = null;

    // Clearing the stored target is what makes a repeated unbind detectable by the check above,
    // and it drops this binding's reference to the activity.
    this.target = null;
  }
}
