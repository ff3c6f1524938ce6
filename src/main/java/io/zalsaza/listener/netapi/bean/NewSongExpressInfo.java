/*
 * Holds one song entry with its files and singers as a mutable bean. Scalar song values sit on the
 * outer class, while songFiles and singers hold lists of the nested SongFilesBean and SingersBean
 * types. Every accessor stores or returns the given reference as is, so a list passed to a setter
 * stays shared with the caller and later changes on either side are seen by both. Nothing is
 * validated, and fields start at Java defaults: null for references, 0 for the ints. The nested
 * types are distinct from the same-named types in SongInfo and RankDetailInfo, so instances cannot
 * be assigned from one to the other.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class NewSongExpressInfo {
    private String songId;
    private String songName;
    private String albumId;
    private String albumPhoto;
    /**
     * songQuality and isCharge are primitive ints, so both read 0 until a setter runs. A 0 from
     * the getter does not show whether a value was ever supplied.
     */
    private int songQuality;
    private String songLrc;
    private String songDesc;
    private String qualityName;
    private String songUrl;
    private int isCharge;
    /**
     * songArea is a list of plain strings, unlike the two lists below, which hold nested bean
     * types.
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
     * Prints the three lists through their own toString. The nested beans here define no toString,
     * so each element shows as its class name and an identity hash rather than its fields, and a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "NewSongExpressInfo{" +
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
     * Describes one file of the song with four strings and three ints, all through plain
     * accessors; the ints read 0 until set. Neither this type nor the outer class implements
     * Serializable.
     */
    public static class SongFilesBean {
        private String fileId;
        private String fileName;
        private String fileUrl;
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
    }

    /**
     * Holds one singer's id, name and photo as strings, with accessors that store and return them
     * unchanged.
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
    }
}
