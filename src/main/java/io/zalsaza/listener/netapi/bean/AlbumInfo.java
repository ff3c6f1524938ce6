/*
 * Serializable album record with its singer and a like flag. Only some fields have setters: id,
 * name, photo, price and like state can be changed, while banner, publish date and singer fields
 * can only be read. albumPrice and singerId have no getter.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class AlbumInfo implements Serializable {
    private String albumId;
    private String albumName;
    private String albumPhoto;
    private String albumBanner;
    /**
     * The publish date is kept as the server's string, not parsed.
     */
    private String albumPublishDate;
    private int albumPrice;
    private String singerId;
    private String singerName;
    private String singerPhoto;
    private String singerBanner;
    private int isLike;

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

    public String getAlbumPhoto() {
        return albumPhoto;
    }

    public void setAlbumPhoto(String albumPhoto) {
        this.albumPhoto = albumPhoto;
    }

    public String getAlbumBanner() {
        return albumBanner;
    }

    public String getAlbumPublishDate() {
        return albumPublishDate;
    }

    public void setAlbumPrice(int albumPrice) {
        this.albumPrice = albumPrice;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSingerPhoto() {
        return singerPhoto;
    }

    public String getSingerBanner() {
        return singerBanner;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
