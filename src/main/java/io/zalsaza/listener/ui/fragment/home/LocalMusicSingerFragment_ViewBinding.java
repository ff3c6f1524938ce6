/*
 * Holds the view lookups behind ButterKnife.bind for LocalMusicSingerFragment: the constructor
 * fills the fragment's recycler view and sidebar fields from the source view, and unbind clears
 * them and forgets the target.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.myview.SideBar;

public class LocalMusicSingerFragment_ViewBinding<T extends LocalMusicSingerFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LocalMusicSingerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing from the source view or has the wrong type; the quoted
        // text names the field in that error.
        target.localmusicSingerRecycleview = Utils.findRequiredViewAsType(source, R.id.localmusic_singer_recycleview, "field 'localmusicSingerRecycleview'", RecyclerView.class);
        target.localmusicSingerSidebar = Utils.findRequiredViewAsType(source, R.id.localmusic_singer_sidebar, "field 'localmusicSingerSidebar'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.localmusicSingerRecycleview = null;
        target.localmusicSingerSidebar = null;

        // Dropping the target reference marks the bindings as cleared for the check above.
        this.target = null;
    }
}
