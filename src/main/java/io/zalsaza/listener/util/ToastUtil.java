package io.zalsaza.listener.util;

import android.content.Context;
import android.widget.Toast;

import io.zalsaza.listener.ListenerApp;

/**
 * description:Toast 工具类  <br>
 */

public class ToastUtil {

    /**
     * 用传入的 Context 弹出短 Toast，Context 为空时改用 Application
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context != null ? context : ListenerApp.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 用 Application 弹出短 Toast，页面关闭后也能显示
     */
    public static void showAppToast(Context context, String msg) {
        Toast.makeText(ListenerApp.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
