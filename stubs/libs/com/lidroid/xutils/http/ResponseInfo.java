package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo, written for this app: what onSuccess receives (for a
 * download, the target file).
 */
public final class ResponseInfo<T> {

    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
