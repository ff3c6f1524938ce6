/*
 * Binds the tab layout, pager and root layout of the album detail screen into the target
 * activity's fields and clears them on unbind; it registers no listeners. The constructor throws
 * if any id is missing from source or names a view of another class.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class NewSongExpressDetailActivity_ViewBinding<T extends NewSongExpressDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewSongExpressDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.newsongexpressDetailTablayout = Utils.findRequiredViewAsType(source, R.id.newsongexpress_detail_tablayout, "field 'newsongexpressDetailTablayout'", TabLayout.class);
    target.newsongexpressDetailViewpager = Utils.findRequiredViewAsType(source, R.id.newsongexpress_detail_viewpager, "field 'newsongexpressDetailViewpager'", ViewPager.class);
    target.newsongexpressDetailRootview = Utils.findRequiredViewAsType(source, R.id.newsongexpress_detail_rootview, "field 'newsongexpressDetailRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsongexpressDetailTablayout = null;
    target.newsongexpressDetailViewpager = null;
    target.newsongexpressDetailRootview = null;

    // Nulling target here is what makes the check at the top reject a second unbind with
    // IllegalStateException.
    this.target = null;
  }
}
