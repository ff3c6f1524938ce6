/*
 * Holds a singer's id, name, photo and banner with full getters and setters, so it can be built by
 * hand as well as filled from data. It is Serializable, so every field is written when the object
 * is serialized, sortLetters included.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class SingerInfo implements Serializable {
    /**
     * 按拼音排序用的首字母，本地计算，不来自服务器
     */
    public String sortLetters;

    private String singerId;
    private String singerName;
    private String singerPhoto;
    private String singerBanner;

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSingerPhoto() {
        return singerPhoto;
    }

    public void setSingerPhoto(String singerPhoto) {
        this.singerPhoto = singerPhoto;
    }

    public String getSingerBanner() {
        return singerBanner;
    }

    public void setSingerBanner(String singerBanner) {
        this.singerBanner = singerBanner;
    }
}
