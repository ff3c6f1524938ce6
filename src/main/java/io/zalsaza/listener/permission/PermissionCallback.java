/*
 * Receives the outcome of a permission request, granted or refused.
 */
package io.zalsaza.listener.permission;

/**
 * 权限申请结果
 */
public interface PermissionCallback {

    void permissionGranted();

    void permissionRefused();
}
