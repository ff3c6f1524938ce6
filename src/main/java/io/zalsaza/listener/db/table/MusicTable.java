/*
 * Stores songs in music_table with a long token and a check flag alongside the shared song
 * columns. Updates are keyed on songId, and getSongInfo converts a row into the app's Song model.
 */
package io.zalsaza.listener.db.table;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.db.DataBaseCreator;
import io.zalsaza.listener.mvp.model.Song;

@Table(name = "music_table")
public class MusicTable extends BaseMusicTable {

    public static final String COL_SINGLE_ID = "single_id";

    @Column(column = COL_SINGLE_ID)
    public long token;

    @Column(column = "isCheck")
    public boolean isCheck = false;

    @Override
    public void save() throws DbException {
        DataBaseCreator.create().save(this);
    }

    @Override
    public boolean update(String... update) throws DbException {

        if (update == null || update.length == 0) {
            DataBaseCreator.create().update(this,
                    WhereBuilder.b(COL_SONG_ID, "=", songId));
        } else {
            DataBaseCreator.create().update(this,
                    WhereBuilder.b(COL_SONG_ID, "=", songId), update);
        }

        return true;
    }

    /**
     * Splits songDesc on the middle dot. "Adele·25" gives artist Adele and album 25. Text without
     * the dot becomes the artist, and empty or null text leaves both empty. "A·B·C" keeps A and B
     * and drops C. "Adele·" splits to one element, so split[1] throws and the catch builds the
     * Song with empty artist and album.
     */
    public Song getSongInfo() {
        Song song;
        try {
            String artist = "";
            String album = "";
            if (TextUtils.isEmpty(songDesc)) {

            } else if (!songDesc.contains("·")) {
                artist = songDesc;
            } else {
                String[] split = songDesc.split("·");
                artist = split[0];
                album = split[1];
            }
            // token, songName and songUrl come from the row; the remaining numeric arguments are
            // passed as zero.
            song = new Song(token, 0L, 0L, songName, artist, album, 0, 0, songUrl);
        } catch (Exception e) {
            e.printStackTrace();
            song = new Song(token, 0L, 0L, songName, "", "", 0, 0, songUrl);
        }
        return song;
    }
}
