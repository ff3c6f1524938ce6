package io.zalsaza.listener.mvp.model;

/**
 * A local album; id is the MediaStore album id.
 */
public class Album {

    public final long id;
    public final String title;
    public final String artistName;
    public final int songCount;

    public Album(long id, String title, String artistName, int songCount) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.songCount = songCount;
    }
}
