/*
 * Sends a debug message to android.util.Log only while AdaptationUtils.isDebug is true; otherwise
 * the call does nothing.
 */
package io.zalsaza.listener.util.home;

import android.util.Log;

import io.zalsaza.listener.util.AdaptationUtils;

/**
 * description:日志，只在调试模式下打印  <br>
 */

public class LogUtils {

    public static void d(String tag, String msg) {
        if (AdaptationUtils.isDebug) {
            Log.d(tag, msg);
        }
    }
}
