/*
 * Album record tied to a singer, with price, charge flag and counts as ints and the other fields
 * as strings. It implements Serializable and declares no serialVersionUID, so the JVM computes one
 * from the class shape, and adding, removing or retyping a field can make previously serialized
 * instances fail to load. Accessors only read or write their fields, with no checks.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class AlbumBySingerInfo implements Serializable {

    private String albumId;
    private String singerId;
    private String albumName;
    private String albumPublishDate;
    private String albumPhoto;
    private int albumPrice;
    /**
     * Charge flag kept as an int; no accessor maps it to a boolean or checks its range.
     */
    private int isCharge;
    private int commentNum;
    private int sellNum;
    /**
     * Song count; like the other counts it reads zero when never set, which is indistinguishable
     * from a real zero.
     */
    private int songNum;
    private String singerName;
    /**
     * Both memberId and singerName have accessors, yet toString leaves them out.
     */
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }


    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumPublishDate() {
        return albumPublishDate;
    }

    public void setAlbumPublishDate(String albumPublishDate) {
        this.albumPublishDate = albumPublishDate;
    }

    public String getAlbumPhoto() {
        return albumPhoto;
    }

    public void setAlbumPhoto(String albumPhoto) {
        this.albumPhoto = albumPhoto;
    }

    public int getAlbumPrice() {
        return albumPrice;
    }

    public void setAlbumPrice(int albumPrice) {
        this.albumPrice = albumPrice;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getSellNum() {
        return sellNum;
    }

    public void setSellNum(int sellNum) {
        this.sellNum = sellNum;
    }

    public int getSongNum() {
        return songNum;
    }

    public void setSongNum(int songNum) {
        this.songNum = songNum;
    }

    @Override
    public String toString() {
        // Lists ten of the twelve fields, quoting the strings; a null string prints as 'null'
        // between quotes, for example albumName='null'.
        return "AlbumBySingerInfo{" +
                "albumId='" + albumId + '\'' +
                ", singerId='" + singerId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumPublishDate='" + albumPublishDate + '\'' +
                ", albumPhoto='" + albumPhoto + '\'' +
                ", albumPrice=" + albumPrice +
                ", isCharge=" + isCharge +
                ", commentNum=" + commentNum +
                ", sellNum=" + sellNum +
                ", songNum=" + songNum +
                '}';
    }
}
