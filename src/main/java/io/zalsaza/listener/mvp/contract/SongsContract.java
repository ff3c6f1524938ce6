/*
 * Pairs the song list screen with its presenter. loadSongs with an action string leads to
 * showSongs or showEmptyView on the attached view.
 */
package io.zalsaza.listener.mvp.contract;

import io.zalsaza.listener.mvp.model.Song;

import java.util.List;

public interface SongsContract {

    interface View {

        void showSongs(List<Song> songList);

        void showEmptyView();
    }

    interface Presenter {

        void attachView(View view);

        void loadSongs(String action);

        void unsubscribe();
    }
}
