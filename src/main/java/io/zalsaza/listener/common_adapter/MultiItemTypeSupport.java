/*
 * Lets an adapter choose a layout for each item from its view type and data.
 */
package io.zalsaza.listener.common_adapter;

public interface MultiItemTypeSupport<T> {

    int getLayoutId(int viewType, T itemData);

    int getViewTypeCount();

    int getItemViewType(int postion, T itemData);
}
