/*
 * Response whose whole payload is a single string in data.
 */
package io.zalsaza.listener.net.bean;

public class CheckVipInfo extends BaseResponse {
    public String data;
}
