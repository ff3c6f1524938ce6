/*
 * Represents a song that converts to and from a MusicTable record and can pick one of its files by
 * quality. The MusicTable constructor and getMusicTable copy the same scalar fields in opposite
 * directions, and the singers list crosses over as Gson JSON text. setQuality overwrites the
 * current URL, quality and id, and the two getQualityUrl overloads search songFiles by quality id
 * or quality name. The class and its nested types are Serializable, so a song and its lists can be
 * serialized together.
 */
package io.zalsaza.listener.netapi.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.zalsaza.listener.db.table.MusicTable;

import java.io.Serializable;
import java.util.List;

public class SongInfo extends BaseMusicInfo implements Serializable {
    /**
     * isCheck is a public flag that starts false; neither the MusicTable constructor nor
     * getMusicTable touches it.
     */
    public boolean isCheck = false;
    private String songId;
    private String songName;
    private String albumId;
    private String albumPhoto;
    private String songUrl;
    private int songQuality;
    private String songLrc;
    private String songDesc;
    private String qualityName;
    private int isCharge;
    private int songCharge;
    private List<String> songArea;
    private List<SongFilesBean> songFiles;
    private List<SingersBean> singers;
    /**
     * songType, albumName, singerPhoto, songArea and songFiles are not carried to or from
     * MusicTable, so a copy made from a record has them null.
     */
    public String songType;
    private String albumName;
    private String singerPhoto;

    public int getSongCharge() {
        return songCharge;
    }

    public void setSongCharge(int songCharge) {
        this.songCharge = songCharge;
    }

    public SongInfo() {
    }

    /**
     * The token goes to the inherited setID, the scalar columns map one to one, and singers is
     * rebuilt only from the JSON in musicTable.singers. The separate singerId, singerName,
     * singerPhoto and singerBanner columns are not read here.
     */
    public SongInfo(MusicTable musicTable) {
        setID(musicTable.token);
        albumId = musicTable.albumId;
        albumPhoto = musicTable.albumPhoto;
        songId = musicTable.songId;
        songUrl = musicTable.songUrl;
        songDesc = musicTable.songDesc;
        songLrc = musicTable.songLrc;
        songName = musicTable.songName;
        songQuality = musicTable.songQuality;
        qualityName = musicTable.qualityName;
        isCharge = musicTable.isCharge;
        songCharge = musicTable.songCharge;

        // A malformed singers string makes Gson throw; the exception is caught and printed,
        // leaving singers null while the fields copied above stay set. A null string also gives
        // null singers.
        try {
            Gson gson = new Gson();
            singers = gson.fromJson(musicTable.singers, new TypeToken<List<SingersBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSingerPhoto() {
        return singerPhoto;
    }

    public void setSingerPhoto(String singerPhoto) {
        this.singerPhoto = singerPhoto;
    }

    /**
     * Returns the songFiles list itself, not a copy, so changes made through it show up in
     * getQualityUrl.
     */
    @Override
    public List<SongFilesBean> getMusicQuality() {
        return songFiles;
    }

    /**
     * Switches the song to another quality: quality is stored as songUrl, quality_id as
     * songQuality, and id replaces songId, so after the call songId is whatever id was passed.
     */
    @Override
    public void setQuality(String quality, int quality_id, String qualityName, String id) {
        this.songUrl = quality;
        this.qualityName = qualityName;
        this.songQuality = quality_id;
        this.songId = id;
    }

    /**
     * Builds a new MusicTable with getID() as the token and the same scalar fields the MusicTable
     * constructor reads back.
     */
    @Override
    public MusicTable getMusicTable() {
        MusicTable musicTable = new MusicTable();
        musicTable.token = getID();
        musicTable.albumId = albumId;
        musicTable.albumPhoto = albumPhoto;
        musicTable.songId = songId;
        musicTable.songUrl = songUrl;
        musicTable.songDesc = songDesc;
        musicTable.songLrc = songLrc;
        musicTable.songName = songName;
        musicTable.songQuality = songQuality;
        musicTable.qualityName = qualityName;
        musicTable.isCharge = isCharge;
        musicTable.songCharge = songCharge;
        // Serializes the whole singer list to JSON; a null list becomes the text null. An
        // exception is printed and leaves musicTable.singers unset, and the rest of the record is
        // still returned.
        try {
            Gson gson = new Gson();
            String data = gson.toJson(singers);
            musicTable.singers = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first singer fills the singer columns. For example, singers [A, B] puts both in
        // the JSON column but only A's id, name, photo and banner in the separate columns. An
        // empty or null list leaves those columns as the new MusicTable had them.
        if (singers != null && singers.size() > 0) {
            musicTable.singerId = singers.get(0).singerId;
            musicTable.singerName = singers.get(0).singerName;
            musicTable.singerPhoto = singers.get(0).singerPhoto;
            musicTable.singerBanner = singers.get(0).singerBanner;
        }
        return musicTable;
    }

    /**
     * Scans songFiles in order and returns the first file whose fileQuality equals quality_id;
     * with files of quality 1, 2 and 3, asking for 2 returns the second file. A null list or no
     * match returns null.
     */
    public SongFilesBean getQualityUrl(int quality_id) {
        if (songFiles != null)
            for (SongFilesBean entity : songFiles) {
                if (entity.getFileQuality() == quality_id) {
                    return entity;
                }
            }
        return null;
    }

    /**
     * Works like the overload above but matches by name: each file's fileQuality is turned into a
     * name by the inherited getQuality and compared with qualityName. qualityName must be non-null
     * when songFiles has entries, because equals is called on it.
     */
    public SongFilesBean getQualityUrl(String qualityName) {
        if (songFiles != null)
            for (SongFilesBean entity : songFiles) {
                if (qualityName.equals(getQuality(entity.getFileQuality()))) {
                    return entity;
                }
            }
        return null;
    }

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

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * getMusicTable reads singerId, singerName, singerPhoto and the public singerBanner directly
     * from the first entry, which Java allows for private fields of a nested type.
     * singerPublishStatus is never copied and reads 0 until set.
     */
    public static class SingersBean implements Serializable {
        private String singerId;
        private String singerName;
        private String singerPhoto;
        public String singerBanner;
        private int singerPublishStatus;

        public String getSingerBanner() {
            return singerBanner;
        }

        public void setSingerBanner(String singerBanner) {
            this.singerBanner = singerBanner;
        }

        public int getSingerPublishStatus() {
            return singerPublishStatus;
        }

        public void setSingerPublishStatus(int singerPublishStatus) {
            this.singerPublishStatus = singerPublishStatus;
        }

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

    /**
     * One file of the song. Because getQualityUrl returns the first match on fileQuality, a later
     * file with the same quality is never returned by those lookups.
     */
    public static class SongFilesBean implements Serializable {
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
}
