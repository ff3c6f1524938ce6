package io.zalsaza.listener.mvp.model;

import io.zalsaza.listener.netapi.bean.SongInfo;

import java.util.List;

/**
 * A playable song: a MediaStore row, or a network row converted by MusicTable.getSongInfo().
 */
public class Song {

    public final long id;
    public final long albumId;
    public final long artistId;
    public final String title;
    public final String artistName;
    public final String albumName;
    public final int duration;
    public final int trackNumber;
    public final String path;

    public Song(long id, long albumId, long artistId, String title, String artistName, String albumName,
                int duration, int trackNumber, String path) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.path = path;
    }

    /**
     * A song carries no quality files; those live on the network bean.
     */
    public List<SongInfo.SongFilesBean> getMusicQuality() {
        return null;
    }
}
