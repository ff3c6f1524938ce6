/*
 * ButterKnife binding for SearchFragment: the constructor looks up four views in the fragment's
 * root and assigns them to its annotated fields, failing if an id is missing or has the wrong
 * type. unbind nulls those fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package io.zalsaza.listener.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhl.library.FlowTagLayout;

import io.zalsaza.listener.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.searchTaglayout = Utils.findRequiredViewAsType(source, R.id.search_taglayout, "field 'searchTaglayout'", FlowTagLayout.class);
        target.searchTxt2 = Utils.findRequiredViewAsType(source, R.id.search_txt2, "field 'searchTxt2'", TextView.class);
        target.searchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", ListView.class);
        target.searchClearhistroy = Utils.findRequiredViewAsType(source, R.id.search_clearhistroy, "field 'searchClearhistroy'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target serves as the bound flag; it is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchTaglayout = null;
        target.searchTxt2 = null;
        target.searchListview = null;
        target.searchClearhistroy = null;

        this.target = null;
    }
}
