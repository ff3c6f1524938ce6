/*
 * This stub never calls onStart or onCancelled on the callback: progress, success and failure are
 * all it delivers, and a cancel() leaves the caller without any callback, whereas xUtils 2 reports
 * the start of a request and its cancellation.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for xUtils 2's HttpHandler, written for this app: one download (GET, redirects
 * followed) run on a background thread and streamed to exactly the target path. With autoResume
 * an existing file is continued with "Range: bytes=<length>-" and appended to (a 200 reply
 * rewrites it). Callbacks are posted to the main thread. cancel() stops the transfer; after it no
 * callback is delivered at all.
 */
public class HttpHandler<T> {

    private static final long RATE_MS = 1000;
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final String mUrl;
    private final String mTarget;
    private final boolean mAutoResume;
    private final RequestCallBack<T> mCallBack;
    private volatile boolean mCancelled = false;
    private volatile Call mCall;
    private long mLastUpdate;

    public HttpHandler(String url, String target, boolean autoResume, RequestCallBack<T> callBack) {
        mUrl = url;
        mTarget = target;
        mAutoResume = autoResume;
        mCallBack = callBack;
    }

    public void start() {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    public void cancel() {
        mCancelled = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @SuppressWarnings("unchecked")
    private void download() {
        if (mCancelled) {
            return;
        }
        File file = new File(mTarget);
        try {
            long existing = mAutoResume && file.isFile() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(mUrl);
            if (existing > 0) {
                request.header("Range", "bytes=" + existing + "-");
            }
            Call call = sClient.newCall(request.build());
            mCall = call;
            if (mCancelled) {
                call.cancel();
                return;
            }
            Response response = call.execute();
            try {
                if (response.code() >= 300) {
                    postFailure(new HttpException(response.code() + " " + response.message()));
                    return;
                }
                ResponseBody body = response.body();
                boolean append = existing > 0 && response.code() == 206;
                long current = append ? existing : 0;
                long total = body.contentLength() + current;
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    postLoading(total, current, true);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (mCancelled) {
                            return;
                        }
                        out.write(buffer, 0, len);
                        current += len;
                        postLoading(total, current, false);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
                postLoading(total, current, true);
                postSuccess(new ResponseInfo<>((T) file));
            } finally {
                response.close();
            }
        } catch (Exception e) {
            postFailure(new HttpException(e));
        }
    }

    private void postLoading(final long total, final long current, boolean force) {
        long now = System.nanoTime() / 1000000;
        if (!force && now - mLastUpdate < RATE_MS) {
            return;
        }
        mLastUpdate = now;
        post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onLoading(total, current, false);
            }
        });
    }

    private void postSuccess(final ResponseInfo<T> info) {
        post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onSuccess(info);
            }
        });
    }

    private void postFailure(final HttpException error) {
        post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onFailure(error, error.getMessage());
            }
        });
    }

    private void post(final Runnable runnable) {
        if (mCancelled || mCallBack == null) {
            return;
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // a cancel() made after the post still wins
                if (!mCancelled) {
                    runnable.run();
                }
            }
        });
    }
}
