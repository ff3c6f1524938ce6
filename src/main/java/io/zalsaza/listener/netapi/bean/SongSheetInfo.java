/*
 * Describes one entry in a list of song sheets: owner id and name, sheet id and name, song count,
 * cover photo and a date string. Alongside these it has a public flag, isMyCreate, that separates
 * sheets the user created from ones they collected. All other members are plain accessors.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class SongSheetInfo implements Serializable {

    private String memberId;
    private String catalogId;
    private String catalogName;
    private String memberName;
    /**
     * An int, so an entry whose count was never set reads 0 rather than null.
     */
    private int songNum;
    private String catalogPhoto;
    private String simpleDate;

    //用于本地判断该item是否是我创建的还是收藏的
    //false 我收藏的
    public boolean isMyCreate = false;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getSongNum() {
        return songNum;
    }

    public void setSongNum(int songNum) {
        this.songNum = songNum;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCatalogPhoto() {
        return catalogPhoto;
    }

    public void setCatalogPhoto(String catalogPhoto) {
        this.catalogPhoto = catalogPhoto;
    }

    public String getSimpleDate() {
        return simpleDate;
    }

    public void setSimpleDate(String simpleDate) {
        this.simpleDate = simpleDate;
    }

    /**
     * Leaves out memberId, songNum and isMyCreate, so two entries can print the same yet differ in
     * those.
     */
    @Override
    public String toString() {
        return "SongSheetInfo{" +
                "catalogId='" + catalogId + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", memberName='" + memberName + '\'' +
                ", catalogPhoto='" + catalogPhoto + '\'' +
                ", simpleDate='" + simpleDate + '\'' +
                '}';
    }
}
