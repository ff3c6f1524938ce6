/*
 * Pairs an artist's song list with its presenter. loadSongs takes the artist id, and the songs
 * come back through showSongs.
 */
package io.zalsaza.listener.mvp.contract;

import io.zalsaza.listener.mvp.model.Song;

import java.util.List;

public interface ArtistSongContract {

    interface View {

        void showSongs(List<Song> songs);
    }

    interface Presenter {

        void attachView(View view);

        void loadSongs(long artistId);

        void unsubscribe();
    }
}
