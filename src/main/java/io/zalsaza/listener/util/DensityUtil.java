/*
 * Reads screen metrics from the Context's resources: the display width, and the status bar height
 * looked up by its system dimension name.
 */
package io.zalsaza.listener.util;

import android.content.Context;

/**
 * description:屏幕尺寸工具  <br>
 */

public class DensityUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension; the check below turns
        // that into a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
