/*
 * Sends one request on the calling thread through a single shared client with 30-second timeouts
 * and writes the outcome into the given HttpInfo. A POST carries the JSON body when one is set;
 * otherwise it carries the form parameters, and an empty form is sent when there are none.
 * Timeouts, connection errors and other I/O errors each get their own message.
 */
package com.okhttplib;

import android.content.Context;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for okhttplib's OkHttpUtil, written for this app: synchronous GET / POST over okhttp3
 * that never throw. The HttpInfo passed in is filled with the result and returned; a failure
 * gives isSuccessful() == false and a readable message. Raw query values in GET urls (spaces,
 * Chinese) are percent-encoded by HttpUrl.parse.
 */
public class OkHttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtil sDefault;

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private OkHttpUtil() {
    }

    public static synchronized OkHttpUtil getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new OkHttpUtil();
        }
        return sDefault;
    }

    public HttpInfo doGetSync(HttpInfo info) {
        return execute(info, false);
    }

    public HttpInfo doPostSync(HttpInfo info) {
        return execute(info, true);
    }

    private HttpInfo execute(HttpInfo info, boolean post) {
        HttpUrl url = info.getUrl() == null ? null : HttpUrl.parse(info.getUrl());
        if (url == null) {
            info.setResult(false, "请求地址无效");
            return info;
        }
        Request.Builder request = new Request.Builder().url(url);
        if (post) {
            if (info.getParamJson() != null) {
                request.post(RequestBody.create(JSON, info.getParamJson()));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : info.getParams().entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                request.post(form.build());
            }
        }
        try {
            Response response = mClient.newCall(request.build()).execute();
            try {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (response.isSuccessful()) {
                    info.setResult(true, text);
                } else {
                    info.setResult(false, "服务器异常(" + response.code() + ")");
                }
            } finally {
                response.close();
            }
        } catch (SocketTimeoutException e) {
            info.setResult(false, "连接超时，请稍后重试");
        } catch (UnknownHostException | ConnectException e) {
            info.setResult(false, "网络连接失败，请检查网络");
        } catch (IOException e) {
            info.setResult(false, "网络请求失败：" + e.getMessage());
        } catch (Exception e) {
            info.setResult(false, "请求失败：" + e.getMessage());
        }
        return info;
    }
}
