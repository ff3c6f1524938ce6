/*
 * Connects DayNewSongRecommandActivity's fields and click handler to views found under a source
 * view, and later undoes that. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. It also gives the six clickable views a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and keeps them in private
 * fields. unbind must follow construction once: it nulls the target's fields, removes those
 * listeners and drops the target, and a second call throws.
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

/**
 * The type parameter lets the same binding serve subclasses of the activity; target is its only
 * link back to the activity and is cleared in unbind.
 */
public class DayNewSongRecommandActivity_ViewBinding<T extends DayNewSongRecommandActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are held only so unbind can remove their listeners; the daynew_batch_manager
     * view has no field on the target, so the view2131691406 field is its only reference here.
     */
    private View view2131691398;
    private View view2131691399;
    private View view2131691402;
    private View view2131691404;
    private View view2131691405;
    private View view2131691406;

    /**
     * Each findRequiredView call throws if the id is missing from source, and the description
     * string names the field or method that needed it.
     */
    @UiThread
    public DayNewSongRecommandActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.daynewsongrecommandAlbumbg = Utils.findRequiredViewAsType(source, R.id.daynewsongrecommand_albumbg, "field 'daynewsongrecommandAlbumbg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.daynewsongrecommand_back, "field 'daynewsongrecommandBack' and method 'onViewClicked'");
        target.daynewsongrecommandBack = Utils.castView(view, R.id.daynewsongrecommand_back, "field 'daynewsongrecommandBack'", ImageView.class);
        view2131691398 = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous click's re-enable
        // has been posted, so a fast double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.daynewsongrecommand_more, "field 'daynewsongrecommandMore' and method 'onViewClicked'");
        target.daynewsongrecommandMore = Utils.castView(view, R.id.daynewsongrecommand_more, "field 'daynewsongrecommandMore'", ImageView.class);
        view2131691399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.daynewsongrecommandTitlelayout = Utils.findRequiredViewAsType(source, R.id.daynewsongrecommand_titlelayout, "field 'daynewsongrecommandTitlelayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.daynewsongrecommand_randomplay, "field 'daynewsongrecommandRandomplay' and method 'onViewClicked'");
        target.daynewsongrecommandRandomplay = Utils.castView(view, R.id.daynewsongrecommand_randomplay, "field 'daynewsongrecommandRandomplay'", ImageView.class);
        view2131691402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The download view is a TextView, not an ImageView; castView throws if the layout holds a
        // view of another type under this id.
        view = Utils.findRequiredView(source, R.id.daynewsongrecommand_download, "field 'daynewsongrecommandDownload' and method 'onViewClicked'");
        target.daynewsongrecommandDownload = Utils.castView(view, R.id.daynewsongrecommand_download, "field 'daynewsongrecommandDownload'", TextView.class);
        view2131691404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.daynewsongrecommand_manager, "field 'daynewsongrecommandManager' and method 'onViewClicked'");
        target.daynewsongrecommandManager = Utils.castView(view, R.id.daynewsongrecommand_manager, "field 'daynewsongrecommandManager'", ImageView.class);
        view2131691405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.daynewsongrecommandRecyclerview = Utils.findRequiredViewAsType(source, R.id.daynewsongrecommand_recyclerview, "field 'daynewsongrecommandRecyclerview'", RecyclerView.class);
        // newSong_randomPlay is bound as a field only, with no listener here, because the activity
        // registers its own onClick for it in initView.
        target.mRandomPlay = Utils.findRequiredViewAsType(source, R.id.newSong_randomPlay, "field 'mRandomPlay'", TextView.class);
        target.mDay = Utils.findRequiredViewAsType(source, R.id.song_30_day, "field 'mDay'", TextView.class);
        target.mMouth = Utils.findRequiredViewAsType(source, R.id.song_30_mouth, "field 'mMouth'", TextView.class);
        // daynew_batch_manager is bound for its click alone, so no target field is assigned.
        view = Utils.findRequiredView(source, R.id.daynew_batch_manager, "method 'onViewClicked'");
        view2131691406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity stop holding the layout's views after unbinding;
        // any later read of them yields null.
        target.daynewsongrecommandAlbumbg = null;
        target.daynewsongrecommandBack = null;
        target.daynewsongrecommandMore = null;
        target.daynewsongrecommandTitlelayout = null;
        target.daynewsongrecommandRandomplay = null;
        target.daynewsongrecommandDownload = null;
        target.daynewsongrecommandManager = null;
        target.daynewsongrecommandRecyclerview = null;
        target.mRandomPlay = null;
        target.mDay = null;
        target.mMouth = null;

        // Clearing each listener drops the anonymous class that captured target, so the views no
        // longer keep the activity reachable.
        view2131691398.setOnClickListener(null);
        view2131691398 = null;
        view2131691399.setOnClickListener(null);
        view2131691399 = null;
        view2131691402.setOnClickListener(null);
        view2131691402 = null;
        view2131691404.setOnClickListener(null);
        view2131691404 = null;
        view2131691405.setOnClickListener(null);
        view2131691405 = null;
        view2131691406.setOnClickListener(null);
        view2131691406 = null;

        // Cleared last so that the null check at the top throws on a repeat call.
        this.target = null;
    }
}
