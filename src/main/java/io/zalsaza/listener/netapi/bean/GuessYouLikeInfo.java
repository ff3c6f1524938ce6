/*
 * Describes one recommended album and its singer: ids, names, photo, banner and publish date.
 * Setters cover only some fields. A hand-built instance can get album id, name and banner, and
 * singer id, name and photo. albumPhoto and albumPublishDate stay null unless something fills
 * fields by reflection, as Gson does. It is Serializable, so the whole object, all eight strings,
 * can be written with Java serialization.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class GuessYouLikeInfo implements Serializable {
    private String albumId;
    private String albumName;
    private String albumPhoto;
    private String albumBanner;
    private String albumPublishDate;
    private String singerId;
    private String singerName;
    private String singerPhoto;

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

    public String getAlbumBanner() {
        return albumBanner;
    }

    public void setAlbumBanner(String albumBanner) {
        this.albumBanner = albumBanner;
    }

    public String getAlbumPublishDate() {
        return albumPublishDate;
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
}
