/*
 * Pairs the album list screen with its presenter. loadAlbums with an action string ends in
 * showAlbums, and in showEmptyView when the list is empty.
 */
package io.zalsaza.listener.mvp.contract;

import io.zalsaza.listener.mvp.model.Album;

import java.util.List;

public interface AlbumsContract {

    interface View {

        void showAlbums(List<Album> albumList);

        void showEmptyView();
    }

    interface Presenter {

        void attachView(View view);

        void loadAlbums(String action);

        void unsubscribe();
    }
}
