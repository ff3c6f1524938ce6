/*
 * Fills InformationActivity's date, title, web view and root layout fields from the given source
 * view. No listeners are set, so unbind has only the four fields and target to clear.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of InformationActivity's layout to its fields. unbind undoes this and can run only once.
 */
public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type, so a layout without any one of these four views stops binding at once.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.date = null;
    target.webview = null;
    target.rootView = null;
    target.title = null;

    this.target = null;
  }
}
