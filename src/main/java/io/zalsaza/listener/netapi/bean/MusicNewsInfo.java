/*
 * Holds one news item: title, date and content, all plain strings, so the date needs parsing
 * before any comparison.
 */
package io.zalsaza.listener.netapi.bean;

public class MusicNewsInfo {
    private String infoTitle;
    private String infoDate;
    private String infoContent;

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoDate() {
        return infoDate;
    }

    public String getInfoContent() {
        return infoContent;
    }
}
