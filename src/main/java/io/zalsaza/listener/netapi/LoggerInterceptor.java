/*
 * OkHttp interceptor that logs each request's method, URL and body before passing it down the
 * chain. When enabled, it then logs the response code, URL and up to MAX_PEEK bytes of the body.
 * Errors raised while logging are printed and swallowed, so they never fail the call; exceptions
 * from chain.proceed still propagate.
 */
package io.zalsaza.listener.netapi;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 打印请求与返回的拦截器，返回体用 peekBody 读取，原样交给后面
 */
public class LoggerInterceptor implements Interceptor {

    /**
     * A 1 MiB cap on the logged response body; a longer body is logged cut off at that size.
     */
    private static final long MAX_PEEK = 1024 * 1024;

    private String mTag;
    private boolean mShowResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        mTag = tag;
        mShowResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logged before proceed, so a request that then fails is still recorded.
        logRequest(request);
        Response response = chain.proceed(request);
        if (mShowResponse) {
            logResponse(response);
        }
        return response;
    }

    private void logRequest(Request request) {
        try {
            Log.d(mTag, "request: " + request.method() + " " + request.url());
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                // The body is copied into a local buffer only to measure or print it.
                request.body().writeTo(buffer);
                // multipart 只打长度，避免把图片打出来
                if (request.body().contentType() != null
                        && "multipart".equals(request.body().contentType().type())) {
                    Log.d(mTag, "request body: multipart, " + buffer.size() + " bytes");
                } else {
                    Log.d(mTag, "request body: " + buffer.readUtf8());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logResponse(Response response) {
        try {
            Log.d(mTag, "response: " + response.code() + " " + response.request().url());
            // peekBody copies at most MAX_PEEK bytes, leaving the returned response's body unread
            // for the caller.
            ResponseBody body = response.peekBody(MAX_PEEK);
            Log.d(mTag, "response body: " + body.string());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
