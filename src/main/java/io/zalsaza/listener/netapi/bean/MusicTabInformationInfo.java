/*
 * Holds six values of one information entry as a mutable Serializable bean: five strings and an
 * int. Each value has a plain getter and setter with no checks, so null and empty strings are
 * stored unchanged.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class MusicTabInformationInfo implements Serializable {
    private String infoId;
    private String infoTitle;
    private String infoDate;
    /**
     * As a primitive, infoTop reads 0 until set, so 0 and a value never supplied look the same.
     */
    private int infoTop;
    private String infoType;
    private String infoPhoto;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoDate() {
        return infoDate;
    }

    public void setInfoDate(String infoDate) {
        this.infoDate = infoDate;
    }

    public int getInfoTop() {
        return infoTop;
    }

    public void setInfoTop(int infoTop) {
        this.infoTop = infoTop;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoPhoto() {
        return infoPhoto;
    }

    public void setInfoPhoto(String infoPhoto) {
        this.infoPhoto = infoPhoto;
    }

    /**
     * Lists the fields in declaration order with strings quoted; a null string prints as null.
     */
    @Override
    public String toString() {
        return "MusicTabInformationInfo{" +
                "infoId='" + infoId + '\'' +
                ", infoTitle='" + infoTitle + '\'' +
                ", infoDate='" + infoDate + '\'' +
                ", infoTop=" + infoTop +
                ", infoType='" + infoType + '\'' +
                ", infoPhoto='" + infoPhoto + '\'' +
                '}';
    }
}
