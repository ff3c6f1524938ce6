/*
 * Connects AllSellAlbumActivity's annotated fields to the views in its layout and later releases
 * them. ButterKnife.bind(activity) finds this class from the activity's class name plus the
 * _ViewBinding suffix and calls the constructor with the activity and its window's decor view. It
 * then returns the instance as an Unbinder. The constructor looks up each id and stores the typed
 * view in the matching field. unbind reverses that by nulling those fields and then dropping the
 * target. Construction must come before unbind, and unbind works only once per instance.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

/**
 * T is bounded by AllSellAlbumActivity, so a subclass of the activity can reuse this binding and
 * still reach the package-private fields.
 */
public class AllSellAlbumActivity_ViewBinding<T extends AllSellAlbumActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind and is null afterwards; unbind uses that
     * null to detect a second call.
     */
    protected T target;

    @UiThread
    public AllSellAlbumActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing from source or the view has another type. A layout that lacks any of these
        // ids therefore fails here at bind time, not later through a null field.
        target.allsellalbumRegionAll = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_all, "field 'allsellalbumRegionAll'", RadioButton.class);
        target.allsellalbumRegionMainland = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_mainland, "field 'allsellalbumRegionMainland'", RadioButton.class);
        target.allsellalbumRegionHonkang = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_honkang, "field 'allsellalbumRegionHonkang'", RadioButton.class);
        target.allsellalbumRegionJk = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_jk, "field 'allsellalbumRegionJk'", RadioButton.class);
        target.allsellalbumRegionEuan = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_euan, "field 'allsellalbumRegionEuan'", RadioButton.class);
        target.allsellalbumRegionOther = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_other, "field 'allsellalbumRegionOther'", RadioButton.class);
        // Group views are looked up like any other view, independently of the buttons bound around
        // them.
        target.allsellalbumRegion = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region, "field 'allsellalbumRegion'", RadioGroup.class);
        target.allsellalbumAll = Utils.findRequiredViewAsType(source, R.id.allsellalbum_all, "field 'allsellalbumAll'", RadioButton.class);
        target.allsellalbumMale = Utils.findRequiredViewAsType(source, R.id.allsellalbum_male, "field 'allsellalbumMale'", RadioButton.class);
        target.allsellalbumSexFemale = Utils.findRequiredViewAsType(source, R.id.allsellalbum_sex_female, "field 'allsellalbumSexFemale'", RadioButton.class);
        target.allsellalbumRegionGroup = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_group, "field 'allsellalbumRegionGroup'", RadioButton.class);
        target.allsellalbumRegion1 = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_1, "field 'allsellalbumRegion1'", RadioButton.class);
        target.allsellalbumRegion2 = Utils.findRequiredViewAsType(source, R.id.allsellalbum_region_2, "field 'allsellalbumRegion2'", RadioButton.class);
        target.allsellalbumSex = Utils.findRequiredViewAsType(source, R.id.allsellalbum_sex, "field 'allsellalbumSex'", RadioGroup.class);
        target.allsellalbumMusicstyleAll = Utils.findRequiredViewAsType(source, R.id.allsellalbum_musicstyle_all, "field 'allsellalbumMusicstyleAll'", RadioButton.class);
        target.allsellalbumMusicstylePopu = Utils.findRequiredViewAsType(source, R.id.allsellalbum_musicstyle_popu, "field 'allsellalbumMusicstylePopu'", RadioButton.class);
        target.allsellalbumMusicstyleRock = Utils.findRequiredViewAsType(source, R.id.allsellalbum_musicstyle_rock, "field 'allsellalbumMusicstyleRock'", RadioButton.class);
        target.allsellalbumMusicstyleBallad = Utils.findRequiredViewAsType(source, R.id.allsellalbum_musicstyle_ballad, "field 'allsellalbumMusicstyleBallad'", RadioButton.class);
        target.allsellalbumMusicstyleClassic = Utils.findRequiredViewAsType(source, R.id.allsellalbum_musicstyle_classic, "field 'allsellalbumMusicstyleClassic'", RadioButton.class);
        target.allsellalbummusicstyleOther = Utils.findRequiredViewAsType(source, R.id.allsellalbummusicstyle_other, "field 'allsellalbummusicstyleOther'", RadioButton.class);
        target.allsellalbumMusicstyle = Utils.findRequiredViewAsType(source, R.id.allsellalbum_musicstyle, "field 'allsellalbumMusicstyle'", RadioGroup.class);
        target.allsellalbumrecycleview = Utils.findRequiredViewAsType(source, R.id.allsellalbumrecycleview, "field 'allsellalbumrecycleview'", RecyclerView.class);
        target.singerRootview = Utils.findRequiredViewAsType(source, R.id.singer_rootview, "field 'singerRootview'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the view tree be collected even while something still holds the
        // activity object. After this, any code that reads these fields gets null.
        target.allsellalbumRegionAll = null;
        target.allsellalbumRegionMainland = null;
        target.allsellalbumRegionHonkang = null;
        target.allsellalbumRegionJk = null;
        target.allsellalbumRegionEuan = null;
        target.allsellalbumRegionOther = null;
        target.allsellalbumRegion = null;
        target.allsellalbumAll = null;
        target.allsellalbumMale = null;
        target.allsellalbumSexFemale = null;
        target.allsellalbumRegionGroup = null;
        target.allsellalbumRegion1 = null;
        target.allsellalbumRegion2 = null;
        target.allsellalbumSex = null;
        target.allsellalbumMusicstyleAll = null;
        target.allsellalbumMusicstylePopu = null;
        target.allsellalbumMusicstyleRock = null;
        target.allsellalbumMusicstyleBallad = null;
        target.allsellalbumMusicstyleClassic = null;
        target.allsellalbummusicstyleOther = null;
        target.allsellalbumMusicstyle = null;
        target.allsellalbumrecycleview = null;
        target.singerRootview = null;

        // Cleared last, so the guard above rejects every later call.
        this.target = null;
    }
}
