/*
 * Holds one radio's id, name and photo; same shape as MusicHallHomeInfo.RadioRecommendBean.
 */
package io.zalsaza.listener.netapi.bean;

public class RadioInfo {
    private String radioId;
    private String radioName;
    private String radioPhoto;

    public String getRadioId() {
        return radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRadioPhoto() {
        return radioPhoto;
    }
}
