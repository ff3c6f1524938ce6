package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Stand-in for xUtils 2's HttpUtils, written for this app: file downloads only. The file is
 * written exactly at target (autoRename is ignored); autoResume continues an existing file with a
 * Range request. See HttpHandler.
 */
public class HttpUtils {

    public HttpUtils() {
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, false, callback);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<>(url, target, autoResume, callback);
        handler.start();
        return handler;
    }
}
