/*
 * Holds a singer's summary as a mutable bean: name, id and photo strings, a follow flag and three
 * ints, each with a plain getter and setter. Unset ints read 0 and the flag reads false.
 */
package io.zalsaza.listener.netapi.bean;

public class SingerBaseInfo {
    private String singerName;
    private boolean isFollow;
    private String singerId;
    private int fansNum;
    private String singerPhoto;
    private int songNum;
    private int albumNum;

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    /**
     * The boolean getter is named isIsFollow, putting "is" in front of the whole field name, so
     * bean introspection sees the property as isFollow.
     */
    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getSingerPhoto() {
        return singerPhoto;
    }

    public void setSingerPhoto(String singerPhoto) {
        this.singerPhoto = singerPhoto;
    }

    public int getSongNum() {
        return songNum;
    }

    public void setSongNum(int songNum) {
        this.songNum = songNum;
    }

    public int getAlbumNum() {
        return albumNum;
    }

    public void setAlbumNum(int albumNum) {
        this.albumNum = albumNum;
    }

    /**
     * Prints the fields in declaration order, quoting the strings and leaving the flag and ints
     * bare.
     */
    @Override
    public String toString() {
        return "SingerBaseInfo{" +
                "singerName='" + singerName + '\'' +
                ", isFollow=" + isFollow +
                ", singerId='" + singerId + '\'' +
                ", fansNum=" + fansNum +
                ", singerPhoto='" + singerPhoto + '\'' +
                ", songNum=" + songNum +
                ", albumNum=" + albumNum +
                '}';
    }
}
