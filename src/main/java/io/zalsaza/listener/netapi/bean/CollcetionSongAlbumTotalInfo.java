/*
 * Holds two counts, of songs and of albums; only songNum has a getter.
 */
package io.zalsaza.listener.netapi.bean;

public class CollcetionSongAlbumTotalInfo {
    private int songNum;
    private int albumNum;

    public int getSongNum() {
        return songNum;
    }
}
