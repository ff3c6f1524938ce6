/*
 * Builds a MusicTable for a track, either from PlayManager's online list or by matching a
 * downloaded file to a DownloadTable row by title and an "artist·album" description. Both methods
 * return null when the path is outside the music download folder, no row matches, or the database
 * lookup throws.
 */
package io.zalsaza.listener.business;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.db.DataBaseCreator;
import io.zalsaza.listener.db.table.DownloadTable;
import io.zalsaza.listener.db.table.MusicTable;

public class MusicTypeManager {
    public static MusicTable getCurrentPlayMusicInfo() {
        MusicTable musicTable = null;
        // Online tracks are looked up in PlayManager's current list instead of the database.
        if (!MusicPlayer.isLocalMusic()) {
            musicTable = PlayManager.getInstance().getCurPlayInfo();
        } else {
            String path = MusicPlayer.getPath();
            // Only files under the download folder can have a DownloadTable row, so other local
            // files return null.
            if (!TextUtils.isEmpty(path) && path.contains(Constants.URL_MUSIC_PATH)) {
                try {
                    DbUtils db = DataBaseCreator.create();
                    DownloadTable downloadTable = db.findFirst(
                            Selector.from(DownloadTable.class).where("title", "=", MusicPlayer.getTrackName())
                                    .and("songDesc", "=", MusicPlayer.getArtistName() + "·" + MusicPlayer.getAlbumName()));
                    if (downloadTable != null) {
                        musicTable = new MusicTable();
                        musicTable.songName = downloadTable.songName;
                        musicTable.songId = downloadTable.songId;
                        musicTable.songDesc = downloadTable.songDesc;
                        musicTable.albumPhoto = downloadTable.albumPhoto;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return musicTable;
    }

    public static MusicTable getMusicPath2MusicTable(String path) {
        MusicTable musicTable = null;
        if (!TextUtils.isEmpty(path) && path.contains(Constants.URL_MUSIC_PATH)) {
            try {
                DbUtils db = DataBaseCreator.create();
                // Expects a file name "artist_title_album.ext"; e.g. ".../Singer_Song_Album.mp3"
                // gives artist Singer, title Song, album Album. A name without a dot, or with
                // fewer than three parts, throws and is caught, returning null; an underscore
                // inside a field shifts the parts.
                String temp = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                String[] titles = temp.split("_");
                String title = titles[1];
                String album = titles[2];
                String artist = titles[0];
                DownloadTable downloadTable = db.findFirst(
                        Selector.from(DownloadTable.class).where("title", "=", title)
                                .and("songDesc", "=", artist + "·" + album));
                if (downloadTable != null) {
                    musicTable = new MusicTable();
                    musicTable.songName = downloadTable.songName;
                    musicTable.songId = downloadTable.songId;
                    musicTable.songDesc = downloadTable.songDesc;
                    musicTable.albumPhoto = downloadTable.albumPhoto;
                    musicTable.singerPhoto = downloadTable.singerPhoto;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return musicTable;
    }
}
