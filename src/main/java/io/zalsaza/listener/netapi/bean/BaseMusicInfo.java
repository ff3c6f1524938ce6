/*
 * Abstract base for song records: it keeps a numeric row id and maps quality levels to labels,
 * while subclasses supply their file list, database table and how a quality entry is recorded.
 */
package io.zalsaza.listener.netapi.bean;

import io.zalsaza.listener.db.table.MusicTable;

import java.util.List;

public abstract class BaseMusicInfo {
    private long _id;

    public long getID() {
        return _id;
    }

    public void setID(long id) {
        this._id = id;
    }

    /**
     * Levels 1, 2 and 3 get their own labels; any other value, 0 or 5 for example, falls through
     * to the lossless label. getQuality1 below follows the same rule with short labels.
     */
    public static String getQuality(int quality) {
        return quality == 1 ? "流畅品质" : (quality == 2 ? "标准品质" : (quality == 3 ? "高品质" : "无损品质"));
    }

    public static String getQuality1(int quality) {
        return quality == 1 ? "流畅" : (quality == 2 ? "标准" : (quality == 3 ? "HQ" : "SQ"));
    }

    /**
     * 获取歌曲文件列表
     *
     * @return 歌曲的品质列表
     */
    public abstract List<SongInfo.SongFilesBean> getMusicQuality();

    /**
     * 获取歌曲表对应的数据库表
     *
     * @return music table
     */
    public abstract MusicTable getMusicTable();

    public abstract void setQuality(String lowerName, int musicId, String size, String format);
}
