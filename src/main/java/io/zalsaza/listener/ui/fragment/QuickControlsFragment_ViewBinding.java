/*
 * Binds only the lyric view of a QuickControlsFragment: the constructor finds the required
 * LyricView in source and throws if the id is missing, and unbind clears that field and the
 * target, throwing if it is called a second time.
 */
package io.zalsaza.listener.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;
import io.zalsaza.listener.widget.LyricView;

public class QuickControlsFragment_ViewBinding<T extends QuickControlsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuickControlsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.lyric_view, "field 'mLyricView'", LyricView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyricView = null;

    this.target = null;
  }
}
