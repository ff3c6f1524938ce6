/*
 * Album detail record whose fields are all strings: name, company, language, type, description,
 * id, faction and publish date. Accessors copy values in and out without checks, and toString
 * prints every field in declaration order, quoting each, so a null field shows as 'null' between
 * quotes.
 */
package io.zalsaza.listener.netapi.bean;

public class AlbumDetailInfo {

    private String albumName;
    private String albumCompany;
    private String albumLang;
    private String albumType;
    /**
     * Free text; toString includes it whole, so a long description makes a long string.
     */
    private String albumDesc;
    private String albumId;
    private String albumFaction;
    /**
     * Publish date stays a string, so sorting or comparing by date is left to callers.
     */
    private String albumPublishDate;

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumCompany() {
        return albumCompany;
    }

    public void setAlbumCompany(String albumCompany) {
        this.albumCompany = albumCompany;
    }

    public String getAlbumLang() {
        return albumLang;
    }

    public void setAlbumLang(String albumLang) {
        this.albumLang = albumLang;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getAlbumDesc() {
        return albumDesc;
    }

    public void setAlbumDesc(String albumDesc) {
        this.albumDesc = albumDesc;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumFaction() {
        return albumFaction;
    }

    public void setAlbumFaction(String albumFaction) {
        this.albumFaction = albumFaction;
    }

    public String getAlbumPublishDate() {
        return albumPublishDate;
    }

    public void setAlbumPublishDate(String albumPublishDate) {
        this.albumPublishDate = albumPublishDate;
    }

    @Override
    public String toString() {
        return "AlbumDetailInfo{" +
                "albumName='" + albumName + '\'' +
                ", albumCompany='" + albumCompany + '\'' +
                ", albumLang='" + albumLang + '\'' +
                ", albumType='" + albumType + '\'' +
                ", albumDesc='" + albumDesc + '\'' +
                ", albumId='" + albumId + '\'' +
                ", albumFaction='" + albumFaction + '\'' +
                ", albumPublishDate='" + albumPublishDate + '\'' +
                '}';
    }
}
