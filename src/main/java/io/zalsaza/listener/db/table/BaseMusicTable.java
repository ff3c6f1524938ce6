/*
 * Holds the song fields shared by the download table and the music table. It is abstract and has
 * no @Table annotation, so its columns exist only inside each subclass's table, and the subclasses
 * shown supply save and update. Several stored names differ from the field names, for example
 * songName goes to the title column, singerName to artist and songId to song_id.
 */
package io.zalsaza.listener.db.table;

import com.lidroid.xutils.db.annotation.Column;

public abstract class BaseMusicTable extends BaseTable {

    public static final String COL_SONG_NAME = "title", COL_SONG_QUALITY = "songQuality", COL_SONG_ID = "song_id"
            , COL_SINGERS = "singers", COL_SINGER_ID = "singerId"
            , COL_SONG_DESC = "songDesc", COL_SONG_URL = "songUrl"
            , COL_SONG_LRC = "songLrc", COL_ALBUM_PHOTO = "albumPhoto"
            , COL_QUALITY_NAME = "qualityName", COL_SONG_CHARGE = "songCharge"
            , COL_ALBUM_ID = "albumId", COL_IS_CHARGE = "isCharge", COL_SINGER_PHOTO = "singerPhoto";

    public static final String COL_SINGER_NAME = "artist";


    @Column(column = COL_SONG_NAME)
    public String songName;

    @Column(column = COL_SONG_ID)
    public String songId;

    @Column(column = COL_SINGERS)
    public String singers;

    @Column(column = COL_SINGER_NAME)
    public String singerName;

    @Column(column = COL_SINGER_ID)
    public String singerId;

    @Column(column = COL_SONG_DESC)
    public String songDesc;

    @Column(column = COL_SONG_URL)
    public String songUrl;

    @Column(column = COL_SONG_LRC)
    public String songLrc;

    @Column(column = COL_ALBUM_ID)
    public String albumId;

    @Column(column = COL_ALBUM_PHOTO)
    public String albumPhoto;

    @Column(column = COL_SINGER_PHOTO)
    public String singerPhoto;

    public String singerBanner;

    @Column(column = COL_QUALITY_NAME)
    public String qualityName;

    /**
     * songQuality, songCharge and isCharge are ints, so a row built without setting them stores 0.
     */
    @Column(column = COL_SONG_QUALITY)
    public int songQuality;

    @Column(column = COL_SONG_CHARGE)
    public int songCharge;

    @Column(column = COL_IS_CHARGE)
    public int isCharge;

}
