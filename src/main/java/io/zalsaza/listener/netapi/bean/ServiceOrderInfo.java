/*
 * Holds one public string, resultData, which is read and written directly without accessors.
 */
package io.zalsaza.listener.netapi.bean;

public class ServiceOrderInfo {
    public String resultData;
}
