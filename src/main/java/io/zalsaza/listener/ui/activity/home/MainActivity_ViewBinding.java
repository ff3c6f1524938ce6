/*
 * Connects MainActivity to its layout: the left-menu switch and search icons, the tab layout, the
 * view pager, the drawer layout and the navigation view. Both icons report their clicks to the
 * activity's single onViewClicked, which must tell them apart by the clicked view's id. The icons
 * are kept here only so that unbind can detach their listeners. unbind then drops target, so a
 * repeated call throws.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * Binds the views of MainActivity's layout to its fields and routes its clicks. unbind undoes this and can run only once.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewMainLeftmenuSwitch;

  private View viewMainLeftmenuSearch;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same local view is reused for each clickable icon: it is looked up, cast, saved in its
    // own field and then given its listener, in that order.
    view = Utils.findRequiredView(source, R.id.main_leftmenu_switch, "field 'mainLeftmenuSwitch' and method 'onViewClicked'");
    target.mainLeftmenuSwitch = Utils.castView(view, R.id.main_leftmenu_switch, "field 'mainLeftmenuSwitch'", ImageView.class);
    viewMainLeftmenuSwitch = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_leftmenu_search, "field 'mainLeftmenuSearch' and method 'onViewClicked'");
    target.mainLeftmenuSearch = Utils.castView(view, R.id.main_leftmenu_search, "field 'mainLeftmenuSearch'", ImageView.class);
    viewMainLeftmenuSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTablayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mainTablayout'", TabLayout.class);
    target.mainViepager = Utils.findRequiredViewAsType(source, R.id.main_viepager, "field 'mainViepager'", ViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLeftmenuSwitch = null;
    target.mainLeftmenuSearch = null;
    target.mainTablayout = null;
    target.mainViepager = null;
    target.mDrawerLayout = null;
    target.navigationView = null;

    // Each listener captured target, so removing the listeners stops these views from keeping the
    // activity reachable.
    viewMainLeftmenuSwitch.setOnClickListener(null);
    viewMainLeftmenuSwitch = null;
    viewMainLeftmenuSearch.setOnClickListener(null);
    viewMainLeftmenuSearch = null;

    this.target = null;
  }
}
