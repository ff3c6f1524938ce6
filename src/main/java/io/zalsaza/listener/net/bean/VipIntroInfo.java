/*
 * Response whose data is a single string, null when absent.
 */
package io.zalsaza.listener.net.bean;

public class VipIntroInfo extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
