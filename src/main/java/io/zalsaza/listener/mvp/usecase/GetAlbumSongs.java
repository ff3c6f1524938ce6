/*
 * Passes the album id straight to the repository and returns its observable unchanged, with no
 * path filter or scheduling of its own.
 */
package io.zalsaza.listener.mvp.usecase;

import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.respository.interfaces.Repository;

import java.util.List;

import rx.Observable;

/**
 * Local songs of one MediaStore album, in track order.
 */
public class GetAlbumSongs {

    private final Repository mRepository;

    public GetAlbumSongs(Repository repository) {
        mRepository = repository;
    }

    public Observable<List<Song>> execute(long albumId) {
        return mRepository.getSongsForAlbum(albumId);
    }
}
