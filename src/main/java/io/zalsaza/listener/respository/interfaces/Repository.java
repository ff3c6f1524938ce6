package io.zalsaza.listener.respository.interfaces;

import io.zalsaza.listener.mvp.model.Album;
import io.zalsaza.listener.mvp.model.Artist;
import io.zalsaza.listener.mvp.model.Song;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Local data: MediaStore songs, albums and artists, and lyric files. A null path means every
 * local song; otherwise only files whose path starts with it.
 */
public interface Repository {

    Observable<List<Song>> getAllSongs(String path);

    Observable<List<Album>> getAllAlbums(String path);

    Observable<List<Artist>> getAllArtists(String path);

    Observable<List<Song>> getSongsForAlbum(long albumId);

    Observable<List<Song>> getSongsForArtist(long artistId);

    /**
     * The saved lyric of "title - artist", else the one downloaded from lrcUrl, else null.
     */
    Observable<File> getLyric(String title, String artist, String lrcUrl);

    /**
     * Downloads lrcUrl as the lyric of "title - artist"; emits the file, or null on failure.
     */
    Observable<File> downloadLyric(String lrcUrl, String title, String artist);
}
