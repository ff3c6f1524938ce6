/*
 * Describes one charge option for a service: a detail id, a parent feed id, a number of months, an
 * original and a present price, and a clientDisplay value. It implements Serializable and has only
 * plain accessors. toString prints every field.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class UserServiceChargeInfo implements Serializable{

    private String feedDetailId;
    private String feedId;
    private int month;
    /**
     * Both prices are plain ints with no unit in this class; any discount or per-month figure is
     * left for callers to work out.
     */
    private int originalPrice;
    private int presentPrice;
    /**
     * An int value that no method in this class interprets; unset it reads 0.
     */
    private int clientDisplay;

    public String getFeedDetailId() {
        return feedDetailId;
    }

    public void setFeedDetailId(String feedDetailId) {
        this.feedDetailId = feedDetailId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(int presentPrice) {
        this.presentPrice = presentPrice;
    }

    public int getClientDisplay() {
        return clientDisplay;
    }

    public void setClientDisplay(int clientDisplay) {
        this.clientDisplay = clientDisplay;
    }

    @Override
    public String toString() {
        return "UserServiceChargeInfo{" +
                "feedDetailId='" + feedDetailId + '\'' +
                ", feedId='" + feedId + '\'' +
                ", month=" + month +
                ", originalPrice=" + originalPrice +
                ", presentPrice=" + presentPrice +
                ", clientDisplay=" + clientDisplay +
                '}';
    }
}
