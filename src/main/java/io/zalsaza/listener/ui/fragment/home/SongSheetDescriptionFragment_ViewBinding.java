/*
 * Binds SongSheetDescriptionFragment's three view fields to views found under source, and unbind
 * nulls them again. No listeners are attached, so unbinding needs no view references of its own.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class SongSheetDescriptionFragment_ViewBinding<T extends SongSheetDescriptionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SongSheetDescriptionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.songsheetdescTypeLayout = Utils.findRequiredViewAsType(source, R.id.songsheetdesc_type_layout, "field 'songsheetdescTypeLayout'", LinearLayout.class);
    target.songsheetdescTitle = Utils.findRequiredViewAsType(source, R.id.songsheetdesc_title, "field 'songsheetdescTitle'", TextView.class);
    target.songsheetdescContent = Utils.findRequiredViewAsType(source, R.id.songsheetdesc_content, "field 'songsheetdescContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songsheetdescTypeLayout = null;
    target.songsheetdescTitle = null;
    target.songsheetdescContent = null;

    this.target = null;
  }
}
