package com.hhl.library;

import android.view.View;

/**
 * Stand-in for FlowTagLayout's OnTagClickListener, written for this app: a tag was tapped (mode
 * FLOW_TAG_CHECKED_NONE); position is the adapter position.
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
