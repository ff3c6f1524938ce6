/*
 * Recycler adapter base for play queue lists. Subclasses must accept a palette swatch and may
 * override setCollect, which does nothing here.
 */
package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.support.v7.graphics.Palette;

import io.zalsaza.listener.ui.adapter.home.BaseRecycleViewAdapter;

public abstract class BasePlayQueueAdapter<T> extends BaseRecycleViewAdapter<T> {

    public BasePlayQueueAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public abstract void setPaletteSwatch(Palette.Swatch swatch);

    public void setCollect(String collectIds){

    }
}
