package com.jph.takephoto.model;

import android.app.Activity;

/**
 * Stand-in for TakePhoto 4.x's TContextWrap, written for this app: the activity that asks for
 * permissions.
 */
public class TContextWrap {

    private final Activity mActivity;

    private TContextWrap(Activity activity) {
        mActivity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return mActivity;
    }
}
