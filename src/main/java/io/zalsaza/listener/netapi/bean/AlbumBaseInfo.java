/*
 * Album summary bean with private fields, plain accessors and a toString. Price, comment count,
 * sell count and the like flag are ints that read zero when never set, while the id, name, publish
 * date, photo and banner are strings that stay null.
 */
package io.zalsaza.listener.netapi.bean;

public class AlbumBaseInfo {
    private String albumId;
    private String albumName;
    private String albumBanner;
    private String albumPublishDate;
    private String albumPhoto;
    /**
     * An int, so a fractional price cannot be held here.
     */
    private int albumPrice;
    private int commentNum;
    private int sellNum;
    /**
     * Int flag rather than a boolean; the setter stores any value without a range check.
     */
    private int isLike;


    /**
     * Each accessor only reads or writes its one field, with no validation.
     */
    public String getAlbumBanner() {
        return albumBanner;
    }

    public void setAlbumBanner(String albumBanner) {
        this.albumBanner = albumBanner;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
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

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @Override
    public String toString() {
        // albumBanner is left out of this text, so two albums that differ only in banner print
        // identically.
        return "AlbumBaseInfo{" +
                "albumId='" + albumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumPublishDate='" + albumPublishDate + '\'' +
                ", albumPhoto='" + albumPhoto + '\'' +
                ", albumPrice=" + albumPrice +
                ", commentNum=" + commentNum +
                ", sellNum=" + sellNum +
                ", isLike=" + isLike +
                '}';
    }
}
