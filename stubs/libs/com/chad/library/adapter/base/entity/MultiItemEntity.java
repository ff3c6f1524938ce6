package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity, written for this app: a row
 * of a BaseMultiItemQuickAdapter names its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
