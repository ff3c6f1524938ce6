/*
 * Holds one ranked song entry as a mutable bean with the same fields as NewSongExpressInfo: scalar
 * song values on the outer class plus lists of nested SongFilesBean and SingersBean objects.
 * Setters store the given references without copying and getters return them directly, so lists
 * stay shared with whoever passed them in. Unlike in that class, both nested types here override
 * toString, so printing a RankDetailInfo expands every file and singer instead of showing identity
 * hashes. No input is checked, and unset ints read 0.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class RankDetailInfo {
    private String songId;
    private String songName;
    private String albumId;
    private String albumPhoto;
    /**
     * songQuality and isCharge are primitives, so each reads 0 until a setter stores a value.
     */
    private int songQuality;
    private String songLrc;
    private String songDesc;
    private String qualityName;
    private String songUrl;
    private int isCharge;
    /**
     * songArea holds plain strings; songFiles and singers hold the nested bean types declared
     * below.
     */
    private List<String> songArea;
    private List<SongFilesBean> songFiles;
    private List<SingersBean> singers;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumPhoto() {
        return albumPhoto;
    }

    public void setAlbumPhoto(String albumPhoto) {
        this.albumPhoto = albumPhoto;
    }

    public int getSongQuality() {
        return songQuality;
    }

    public void setSongQuality(int songQuality) {
        this.songQuality = songQuality;
    }

    public String getSongLrc() {
        return songLrc;
    }

    public void setSongLrc(String songLrc) {
        this.songLrc = songLrc;
    }

    public String getSongDesc() {
        return songDesc;
    }

    public void setSongDesc(String songDesc) {
        this.songDesc = songDesc;
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public List<String> getSongArea() {
        return songArea;
    }

    public void setSongArea(List<String> songArea) {
        this.songArea = songArea;
    }

    public List<SongFilesBean> getSongFiles() {
        return songFiles;
    }

    /**
     * Stores the caller's list itself, so adding to or clearing that list afterwards changes what
     * getSongFiles and toString see.
     */
    public void setSongFiles(List<SongFilesBean> songFiles) {
        this.songFiles = songFiles;
    }

    public List<SingersBean> getSingers() {
        return singers;
    }

    public void setSingers(List<SingersBean> singers) {
        this.singers = singers;
    }

    /**
     * Builds the text by concatenation. For standard Java lists, each list field prints through
     * the list's toString, which calls SongFilesBean.toString or SingersBean.toString for every
     * element; a null list prints as null.
     */
    @Override
    public String toString() {
        return "RankDetailInfo{" +
                "songId='" + songId + '\'' +
                ", songName='" + songName + '\'' +
                ", albumId='" + albumId + '\'' +
                ", albumPhoto='" + albumPhoto + '\'' +
                ", songQuality=" + songQuality +
                ", songLrc='" + songLrc + '\'' +
                ", songDesc='" + songDesc + '\'' +
                ", qualityName='" + qualityName + '\'' +
                ", songUrl='" + songUrl + '\'' +
                ", isCharge=" + isCharge +
                ", songArea=" + songArea +
                ", songFiles=" + songFiles +
                ", singers=" + singers +
                '}';
    }

    /**
     * Describes one file entry: id, name, url and size as strings, plus fileQuality, yellowDiamond
     * and whiteDiamond as ints that read 0 until set.
     */
    public static class SongFilesBean {
        private String fileId;
        private String fileName;
        private String fileUrl;
        /**
         * fileSize is kept as a string, so it must be parsed before any arithmetic or numeric
         * ordering.
         */
        private String fileSize;
        private int fileQuality;
        private int yellowDiamond;
        private int whiteDiamond;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public int getFileQuality() {
            return fileQuality;
        }

        public void setFileQuality(int fileQuality) {
            this.fileQuality = fileQuality;
        }

        public int getYellowDiamond() {
            return yellowDiamond;
        }

        public void setYellowDiamond(int yellowDiamond) {
            this.yellowDiamond = yellowDiamond;
        }

        public int getWhiteDiamond() {
            return whiteDiamond;
        }

        public void setWhiteDiamond(int whiteDiamond) {
            this.whiteDiamond = whiteDiamond;
        }

        /**
         * Quotes the four string fields and prints the three ints bare, in declaration order. This
         * is the text shown for each file when the outer toString runs.
         */
        @Override
        public String toString() {
            return "SongFilesBean{" +
                    "fileId='" + fileId + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", fileSize='" + fileSize + '\'' +
                    ", fileQuality=" + fileQuality +
                    ", yellowDiamond=" + yellowDiamond +
                    ", whiteDiamond=" + whiteDiamond +
                    '}';
        }
    }

    /**
     * Holds one singer's id, name and photo as strings, with pass-through accessors.
     */
    public static class SingersBean {
        private String singerId;
        private String singerName;
        private String singerPhoto;

        public String getSingerId() {
            return singerId;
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

        /**
         * Prints the three singer fields in single quotes; a field that was never set prints as
         * 'null', for example singerId='null'.
         */
        @Override
        public String toString() {
            return "SingersBean{" +
                    "singerId='" + singerId + '\'' +
                    ", singerName='" + singerName + '\'' +
                    ", singerPhoto='" + singerPhoto + '\'' +
                    '}';
        }
    }
}
