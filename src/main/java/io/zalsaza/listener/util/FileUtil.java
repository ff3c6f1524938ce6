/*
 * Handles file locations and removal for the app. getHttpCacheDir returns an "http" folder under
 * the external cache when external storage is mounted, and under the internal cache otherwise.
 * deleteFile removes a file and then clears its download record and music database entry by the
 * same path.
 */
package io.zalsaza.listener.util;

import android.content.Context;
import android.os.Environment;

import io.zalsaza.listener.business.UpdateMusicDb;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.DownloadTable;

import java.io.File;

public class FileUtil {
    private static final String HTTP_CACHE_DIR = "http";

    public static File getHttpCacheDir(Context context) {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? new File(context.getExternalCacheDir(), HTTP_CACHE_DIR)
                : new File(context.getCacheDir(), HTTP_CACHE_DIR);
    }


    /**
     * 根据路径删除文件
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // When no file exists at the path, the download table and music database are left
        // untouched.
        if (file != null && file.exists()) {
            file.delete();
            DBDataUtils.deleteInfo(DownloadTable.class, "path", path);
            UpdateMusicDb.updateMusicDB(path);
        }
    }
}
