/*
 * Downloads a song's image into the photo folder under a name built from title and artist, unless
 * the wifi-only setting blocks it, the URL is empty or the file already exists. Data is written to
 * a ".temp" file next to the target and renamed only when the download succeeds, so a file at the
 * final path is always a finished download. A failed download is dropped without any message.
 */
package io.zalsaza.listener.business;

import android.net.Uri;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.util.SharedHandler;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

import java.io.File;

public class DownloadPhotoUtils {
    public static void downloadPhoto(String url, String title, String artist) {
        // The "wifi_net" setting defaults to false, so downloads are allowed on any network unless
        // the user turned it on.
        boolean isWifiNet = SharedHandler.getShared().getBooleanValue("wifi_net", false);
        if(isWifiNet && !"wifi".equals(Utils.getCurrentNetType(ListenerApp.getApplication()))) {
            ToastUtil.showToast(ListenerApp.getApplication(), "仅wifi下联网！");
            return;
        }
        if(TextUtils.isEmpty(url)) {
            ToastUtil.showToast(ListenerApp.getApplication(), "下载失败，地址为空");
            return;
        }
        final String path = getPhotoPath(title, artist, url);
        File flle = new File(path);
        // Existing final file means the photo is already cached, so repeated calls for the same
        // song do no network work.
        if(flle.exists()) {
            return;
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(url, path + ".temp", new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File file = new File(path + ".temp");
                if(file.exists()) {
                    file.renameTo(new File(path));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private static String getPhotoPath(String title, String artist, String url) {
        // Only the extension comes from the URL; e.g. title "A/B", artist "C", URL ending "x.jpg"
        // gives "A_B - C.jpg". Without a dot in the last segment, or with no segment, the name has
        // no extension.
        String segment = Uri.parse(url).getLastPathSegment();
        int dot = segment == null ? -1 : segment.lastIndexOf('.');
        String type = dot >= 0 ? segment.substring(dot) : "";
        // Slashes and backslashes become underscores so the whole name stays a single file name
        // inside the photo folder.
        String name = (title + " - " + artist + type).replace('/', '_').replace('\\', '_');
        return Constants.URL_PHOTO_PATH + name;
    }
}
