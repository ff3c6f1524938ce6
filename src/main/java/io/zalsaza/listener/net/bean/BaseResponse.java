/*
 * Success flag and message fields that the response beans below inherit.
 */
package io.zalsaza.listener.net.bean;

public class BaseResponse {
    public boolean success;
    public String msg;
}
