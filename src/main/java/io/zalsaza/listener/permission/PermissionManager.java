/*
 * Checks runtime permissions against the application context and asks for a missing one through
 * the support library. A permission already held is reported at once through the callback.
 * Otherwise the request goes out and the callback is not stored anywhere. So permissionRefused is
 * never called from here, and a later grant doesn't reach the callback either.
 */
package io.zalsaza.listener.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.zalsaza.listener.ListenerApp;

/**
 * 运行时权限的检查与申请
 */
public class PermissionManager {

    /**
     * Value 100 marks these requests; an activity's result handler has to compare against the same
     * number.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * 应用是否已有该权限
     */
    public static boolean checkPermission(String permission) {
        // Uses the application context, so it works without an activity and reflects the app-wide
        // grant.
        return ContextCompat.checkSelfPermission(ListenerApp.getApplication(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 已有权限时直接回调 permissionGranted，否则向系统申请；
     * 申请的结果由系统交给 activity 的 onRequestPermissionsResult（请求码 REQUEST_CODE）
     */
    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        if (checkPermission(permission)) {
            // A null callback is allowed; the check then only skips the request.
            if (callback != null) {
                callback.permissionGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }
}
