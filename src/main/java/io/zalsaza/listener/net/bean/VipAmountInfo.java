/*
 * Response whose data is a single float amount, zero when never set.
 */
package io.zalsaza.listener.net.bean;

public class VipAmountInfo extends BaseResponse {
    public float data;
}
