/*
 * Helpers for the upgrade flow: reading the installed version code, giving the directory a
 * downloaded package is stored in, and opening the system installer on a package file. The path
 * and install helpers get their Context from ListenerApp.getApplication() instead of taking one
 * from the caller. On Android N and later the package is handed over through a file-provider
 * content URI, and on earlier versions as a plain file URI.
 */
package io.zalsaza.listener.util.home.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.util.home.MyFileProvider;

import java.io.File;

/**
 * 升级用的工具：版本号、安装包目录、安装
 */
public class Tools {

    private static final String FILE_PROVIDER_AUTHORITY = "io.zalsaza.listener.fileprovider";

    /**
     * 当前安装的 versionCode，取不到时为 0
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 安装包下载目录（外部存储上本应用的 apk 目录），不存在时创建
     */
    public static String getApkDownloadPath() {
        Context context = ListenerApp.getApplication();
        // The apk folder sits inside this app's own external files directory, as returned by
        // getExternalFilesDir(null).
        File dir = new File(context.getExternalFilesDir(null), "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 打开系统安装界面，可在非界面线程调用
     */
    public static void commandIntall(File apk) {
        Context context = ListenerApp.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent is started from the application Context, not an Activity, so Android requires
        // NEW_TASK here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyFileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // This MIME type is what the system package installer answers to for ACTION_VIEW.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
