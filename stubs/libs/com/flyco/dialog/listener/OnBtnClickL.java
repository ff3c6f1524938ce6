package com.flyco.dialog.listener;

/**
 * Stand-in for FlycoDialog's OnBtnClickL, written for this app: a button of an alert dialog was
 * tapped.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
