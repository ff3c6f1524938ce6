package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException, written for this app: the error passed to
 * RequestCallBack.onFailure.
 */
public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
