/*
 * Reads details of one fixed installed package through the application's PackageManager: icon,
 * label, version name and code, requested permissions and first signature. Each getter queries the
 * manager afresh and throws NameNotFoundException when that package is not installed.
 */
package io.zalsaza.listener.util.home.upgrade;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import io.zalsaza.listener.ListenerApp;

public class AppBaseMessage {
    /**
     * Package that every getter reads; no setter or constructor argument changes it.
     */
    private String packageName = "com.xunrui.h5game";

    PackageManager pManager ;

    public AppBaseMessage( ) {
        // The manager comes from the application object, so ListenerApp.getApplication() must
        // already return a non-null application when this is constructed.
        pManager = ListenerApp.getApplication().getPackageManager();
    }

    public Drawable getAppIcon() throws PackageManager.NameNotFoundException {
        Drawable icon = pManager.getApplicationIcon(packageName);
        return icon;
    }

    public String getAppName() throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = pManager.getApplicationInfo(packageName, 0);
        String appName = pManager.getApplicationLabel(appInfo).toString();
        return  appName;
    }

    public String getAppVersion() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = pManager.getPackageInfo(packageName, 0);
        String appVersion = packageInfo.versionName;
        return appVersion;
    }

    public int getAppVersionCode() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = pManager.getPackageInfo(packageName, 0);
        int appVersion = packageInfo.versionCode;
        return appVersion;
    }

    public String[] getAppPermission() throws PackageManager.NameNotFoundException {
        // GET_PERMISSIONS is required for requestedPermissions to be filled, and it is null when
        // the package requests none.
        PackageInfo packageInfo = pManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        String[] permission = packageInfo.requestedPermissions;
        return permission;
    }

    public String getAppSignature() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo =  pManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        // Only the first signature is returned, as its character-string form; GET_SIGNATURES is
        // required for the array to be filled.
        String allSignature = packageInfo.signatures[0].toCharsString();
        return allSignature;
    }

}
