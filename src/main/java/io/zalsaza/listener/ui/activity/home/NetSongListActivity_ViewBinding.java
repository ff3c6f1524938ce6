/*
 * Binds NetSongListActivity's fields to the views in its layout and routes clicks on four of them
 * to onViewClicked. The constructor looks up each required view by ID, casts it to the field's
 * type and, for clickable views, keeps a reference and installs a debouncing listener. unbind
 * reverses this: it clears the activity's fields, removes each listener and drops the stored
 * views, and can run once only.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class NetSongListActivity_ViewBinding<T extends NetSongListActivity> implements Unbinder {
    /**
     * Null after unbind; a second unbind sees null and throws.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from this view; the other three such
     * fields serve the same purpose for their views.
     */
    private View view2131691583;

    private View view2131691585;

    private View view2131691584;

    private View view2131691586;

    @UiThread
    public NetSongListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the ID is absent from source, so a
        // layout lacking any of these views breaks binding at once.
        view = Utils.findRequiredView(source, R.id.localmusic_song_randomplay, "field 'localmusicSongRandomplay' and method 'onViewClicked'");
        target.localmusicSongRandomplay = Utils.castView(view, R.id.localmusic_song_randomplay, "field 'localmusicSongRandomplay'", ImageView.class);
        view2131691583 = view;
        // DebouncingOnClickListener ignores clicks that follow one already handled until it
        // re-enables itself on the main thread, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.localmusic_song_manager, "field 'localmusicSongManager' and method 'onViewClicked'");
        target.localmusicSongManager = Utils.castView(view, R.id.localmusic_song_manager, "field 'localmusicSongManager'", ImageView.class);
        view2131691585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.localmusicSongRecyclerView = Utils.findRequiredViewAsType(source, R.id.localmusic_song_recyclerView, "field 'localmusicSongRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.singer_random_play, "field 'mRandomPlay' and method 'onViewClicked'");
        target.mRandomPlay = Utils.castView(view, R.id.singer_random_play, "field 'mRandomPlay'", TextView.class);
        view2131691584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.singertoallsongsRootview = Utils.findRequiredViewAsType(source, R.id.singertoallsongs_rootview, "field 'singertoallsongsRootview'", LinearLayout.class);
        // This view has no field in the activity; it is looked up only to attach the click
        // handler, so nothing is cast.
        view = Utils.findRequiredView(source, R.id.local_batch_manager, "method 'onViewClicked'");
        view2131691586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a repeated unbind instead of touching cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.localmusicSongRandomplay = null;
        target.localmusicSongManager = null;
        target.localmusicSongRecyclerView = null;
        target.mRandomPlay = null;
        target.singertoallsongsRootview = null;

        // Removing each listener before dropping the view stops the view from keeping the activity
        // reachable through that listener.
        view2131691583.setOnClickListener(null);
        view2131691583 = null;
        view2131691585.setOnClickListener(null);
        view2131691585 = null;
        view2131691584.setOnClickListener(null);
        view2131691584 = null;
        view2131691586.setOnClickListener(null);
        view2131691586 = null;

        this.target = null;
    }
}
