package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's OnItemClickListener, written for this app: position is the
 * index into the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
