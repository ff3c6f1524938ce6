package com.hhl.library;

/**
 * Stand-in for FlowTagLayout's OnInitSelectedPosition, written for this app: an adapter that
 * implements it says which tags start selected when the tags are (re)built.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
