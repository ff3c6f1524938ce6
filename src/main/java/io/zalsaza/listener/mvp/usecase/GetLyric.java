package io.zalsaza.listener.mvp.usecase;

import io.zalsaza.listener.respository.interfaces.Repository;

import java.io.File;

import rx.Observable;

/**
 * The lyric file of a track: the saved one, else the one downloaded from the server address.
 */
public class GetLyric {

    private final Repository mRepository;

    public GetLyric(Repository repository) {
        mRepository = repository;
    }

    /**
     * Emits the file, or null when there is none.
     */
    public Observable<File> execute(String title, String artist, String lrcUrl) {
        return mRepository.getLyric(title, artist, lrcUrl);
    }

    /**
     * Downloads lrcUrl as the lyric of the track (replacing a saved one of the same name).
     */
    public Observable<File> download(String lrcUrl, String title, String artist) {
        return mRepository.downloadLyric(lrcUrl, title, artist);
    }
}
