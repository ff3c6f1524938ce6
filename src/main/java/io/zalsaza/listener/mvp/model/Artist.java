package io.zalsaza.listener.mvp.model;

/**
 * A local artist; id is the MediaStore artist id.
 */
public class Artist {

    public final long id;
    public final String name;
    public final int songCount;

    public Artist(long id, String name, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
    }
}
