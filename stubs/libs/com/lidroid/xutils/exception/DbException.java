package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's DbException, written for this app: wraps SQL errors of DbUtils.
 */
public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
