/*
 * Downloads a lyric file with xUtils HttpUtils into the lyric folder. The file is named "song -
 * singer" plus the url's extension, and progress is reported through the caller's callback.
 */
package io.zalsaza.listener.business;

import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

import java.io.File;

public class DownloadLyricUtils {

    public static void downloadLyric(String songLrc, String songName, String singer_name, RequestCallBack<File> requestCallBack){
        // An empty url only shows a toast; the callback is never invoked.
        if(TextUtils.isEmpty(songLrc)){
            ToastUtil.showToast(ListenerApp.getApplication(), "下载失败，地址为空");
        } else{
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.download(songLrc, getLrcPath(Utils.toUtf8String(songLrc), songName, singer_name), requestCallBack);
        }
    }

    private static String getLrcPath(String urlMusic,String songName,String singer_name){
        String lastType = "";
        try {
            // Takes everything from the last dot, so ".../a.lrc" gives ".lrc". With no dot,
            // substring(-1) throws, and the empty default falls back to ".lrc".
            lastType = urlMusic.substring(urlMusic.lastIndexOf("."),  urlMusic.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(lastType)) {
            lastType = ".lrc";
        }

        return Constants.URL_LYRIC_PATH_Gb2312 + toFileName(songName + " - " + singer_name + lastType);
    }

    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }



}
