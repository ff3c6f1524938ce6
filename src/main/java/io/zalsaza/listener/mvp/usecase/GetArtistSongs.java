/*
 * Forwards the artist id to the repository unchanged; ArtistSongPresenter subscribes to the result
 * through ListLoad, off the main thread.
 */
package io.zalsaza.listener.mvp.usecase;

import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.respository.interfaces.Repository;

import java.util.List;

import rx.Observable;

/**
 * Local songs of one MediaStore artist.
 */
public class GetArtistSongs {

    private final Repository mRepository;

    public GetArtistSongs(Repository repository) {
        mRepository = repository;
    }

    public Observable<List<Song>> execute(long artistId) {
        return mRepository.getSongsForArtist(artistId);
    }
}
