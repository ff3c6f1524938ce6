/*
 * Binds a SongDownloadedFragment's TabLayout and ViewPager fields to the views with those ids
 * under a given root view, and clears both fields and the stored target on unbind.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class SongDownloadedFragment_ViewBinding<T extends SongDownloadedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SongDownloadedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.songdownloadedTablayout = Utils.findRequiredViewAsType(source, R.id.songdownloaded_tablayout, "field 'songdownloadedTablayout'", TabLayout.class);
    target.songdownloadedViewpager = Utils.findRequiredViewAsType(source, R.id.songdownloaded_viewpager, "field 'songdownloadedViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The stored target is nulled at the end of unbind, so this check makes a second call throw
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songdownloadedTablayout = null;
    target.songdownloadedViewpager = null;

    this.target = null;
  }
}
