/*
 * Binds three TextView fields of a SingerDescriptionFragment to views looked up by id under a
 * given root view, and clears them again on unbind. The constructor stores the target and fills
 * each field with the required view cast to TextView. unbind nulls the three fields and then the
 * stored target, which lets the class notice a repeated call.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class SingerDescriptionFragment_ViewBinding<T extends SingerDescriptionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingerDescriptionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.singerdetailIntroduciton = Utils.findRequiredViewAsType(source, R.id.singerdetail_introduciton, "field 'singerdetailIntroduciton'", TextView.class);
    target.singerdetailBasedata = Utils.findRequiredViewAsType(source, R.id.singerdetail_basedata, "field 'singerdetailBasedata'", TextView.class);
    target.singerdetailExperience = Utils.findRequiredViewAsType(source, R.id.singerdetail_experience, "field 'singerdetailExperience'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singerdetailIntroduciton = null;
    target.singerdetailBasedata = null;
    target.singerdetailExperience = null;

    this.target = null;
  }
}
