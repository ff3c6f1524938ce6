/*
 * Lets this package reuse the common_adapter row holder. get builds a new one when no row is
 * recycled and otherwise returns the holder kept in the recycled row's tag.
 */
package io.zalsaza.listener.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for CommonListViewAdapter: common_adapter's holder under the name this package uses.
 */
public class ViewHolder extends io.zalsaza.listener.common_adapter.ViewHolder {

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The superclass constructor stored the new holder as the row's tag, so rows built here
        // carry this subclass.
        return (ViewHolder) convertView.getTag();
    }
}
