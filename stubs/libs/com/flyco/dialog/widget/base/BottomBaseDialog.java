package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

/**
 * Stand-in for FlycoDialog's BottomBaseDialog, written for this app: a BaseDialog whose content
 * sits at the bottom of the screen, full width.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
