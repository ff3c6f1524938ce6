/*
 * Connects RankingDetailsActivity's view fields to the inflated layout and routes three header
 * buttons to its onViewClicked handler. The constructor looks up each view in source by id and
 * stores it in the target's field. For the back, more and recommend buttons it also installs a
 * click listener, and it keeps those three views in this object so unbind can detach their
 * listeners later. unbind reverses all of this and may be called only once per binding.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class RankingDetailsActivity_ViewBinding<T extends RankingDetailsActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how unbind rejects a second call.
     */
    protected T target;

    /**
     * Hold the back, more and recommend button views so their listeners can still be removed in
     * unbind after the target's fields are cleared.
     */
    private View view2131691517;
    private View view2131691518;
    private View view2131691521;

    @UiThread
    public RankingDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rankDetailTHeaderImage = Utils.findRequiredViewAsType(source, R.id.rank_detail_t_header_image, "field 'rankDetailTHeaderImage'", ImageView.class);
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error; castView likewise fails if the view is not an
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.rank_detail_t_header_toplayout_forback, "field 'rankDetailTHeaderToplayoutForback' and method 'onViewClicked'");
        target.rankDetailTHeaderToplayoutForback = Utils.castView(view, R.id.rank_detail_t_header_toplayout_forback, "field 'rankDetailTHeaderToplayoutForback'", ImageView.class);
        view2131691517 = view;
        // DebouncingOnClickListener drops rapid repeated clicks before forwarding the clicked
        // view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rank_detail_header_toplayout_more, "field 'rankDetailHeaderToplayoutMore' and method 'onViewClicked'");
        target.rankDetailHeaderToplayoutMore = Utils.castView(view, R.id.rank_detail_header_toplayout_more, "field 'rankDetailHeaderToplayoutMore'", ImageView.class);
        view2131691518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rankDetailHeaderToplayout = Utils.findRequiredViewAsType(source, R.id.rank_detail_header_toplayout, "field 'rankDetailHeaderToplayout'", LinearLayout.class);
        target.rankDetailHeaderBottomlayoutUpdate = Utils.findRequiredViewAsType(source, R.id.rank_detail_header_bottomlayout_update, "field 'rankDetailHeaderBottomlayoutUpdate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rank_detail_header_bottomlayout_recomment, "field 'rankDetailHeaderBottomlayoutRecomment' and method 'onViewClicked'");
        target.rankDetailHeaderBottomlayoutRecomment = Utils.castView(view, R.id.rank_detail_header_bottomlayout_recomment, "field 'rankDetailHeaderBottomlayoutRecomment'", ImageView.class);
        view2131691521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rankDetailHeaderBottomlayout = Utils.findRequiredViewAsType(source, R.id.rank_detail_header_bottomlayout, "field 'rankDetailHeaderBottomlayout'", LinearLayout.class);
        target.rankDetailTablayout = Utils.findRequiredViewAsType(source, R.id.rank_detail_tablayout, "field 'rankDetailTablayout'", TabLayout.class);
        target.rankDetailViewPager = Utils.findRequiredViewAsType(source, R.id.rank_detail_viewPager, "field 'rankDetailViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind has no target left to clear, so it fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rankDetailTHeaderImage = null;
        target.rankDetailTHeaderToplayoutForback = null;
        target.rankDetailHeaderToplayoutMore = null;
        target.rankDetailHeaderToplayout = null;
        target.rankDetailHeaderBottomlayoutUpdate = null;
        target.rankDetailHeaderBottomlayoutRecomment = null;
        target.rankDetailHeaderBottomlayout = null;
        target.rankDetailTablayout = null;
        target.rankDetailViewPager = null;

        // Listeners are removed so the buttons no longer hold the anonymous listeners, which reach
        // the activity through target.
        view2131691517.setOnClickListener(null);
        view2131691517 = null;
        view2131691518.setOnClickListener(null);
        view2131691518 = null;
        view2131691521.setOnClickListener(null);
        view2131691521 = null;

        this.target = null;
    }
}
