package com.hhl.library;

import java.util.List;

/**
 * Stand-in for FlowTagLayout's OnTagSelectListener, written for this app: the selection changed
 * (single or multi mode); selectedList holds the selected positions.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
