package com.okhttplib;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for okhttplib's HttpInfo, written for this app: a request (url, a JSON body or form
 * parameters) and, once OkHttpUtil ran it, its result. getRetDetail() is the response body on
 * success and a readable error text otherwise; the typed overloads parse the body with Gson
 * (null when it does not parse).
 */
public class HttpInfo {

    private String mUrl;
    private String mParamJson;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private boolean mSuccessful;
    private String mRetDetail;

    private HttpInfo() {
    }

    /** Written HttpInfo.Builder().setUrl(...)...build(). */
    public static Builder Builder() {
        return new Builder();
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public String getRetDetail() {
        return mRetDetail;
    }

    public <T> T getRetDetail(Class<T> clazz) {
        return getRetDetail((Type) clazz);
    }

    public <T> T getRetDetail(Type type) {
        try {
            return new Gson().fromJson(mRetDetail, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    String getUrl() {
        return mUrl;
    }

    String getParamJson() {
        return mParamJson;
    }

    Map<String, String> getParams() {
        return mParams;
    }

    void setResult(boolean successful, String retDetail) {
        mSuccessful = successful;
        mRetDetail = retDetail;
    }

    public static final class Builder {

        private final HttpInfo mInfo = new HttpInfo();

        public Builder setUrl(String url) {
            mInfo.mUrl = url;
            return this;
        }

        /** POST body sent as application/json. */
        public Builder addParamJson(String json) {
            mInfo.mParamJson = json;
            return this;
        }

        /** Form parameter (url-encoded in a POST); null becomes "". */
        public Builder addParam(String key, String value) {
            mInfo.mParams.put(key, value == null ? "" : value);
            return this;
        }

        public HttpInfo build() {
            return mInfo;
        }
    }
}
