/*
 * Reads local songs, albums and artists through SongLoader, and finds or downloads lyric files,
 * wrapping each job in a cold Observable. fromCallable defers each query until subscription and
 * runs it on the subscriber's scheduler, so subscribeOn decides whether MediaStore is read off the
 * main thread. Album and artist counts come from grouping song rows, not from their own tables.
 * getLyric searches the lyric folder first and falls back to downloadLyric only when nothing
 * matches and a URL is given.
 */
package io.zalsaza.listener.respository;

import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.business.DownloadLyricUtils;
import io.zalsaza.listener.dataloader.SongLoader;
import io.zalsaza.listener.mvp.model.Album;
import io.zalsaza.listener.mvp.model.Artist;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.respository.interfaces.Repository;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Repository over MediaStore (through SongLoader) and the lyric folder. Albums and artists are
 * grouped from the song rows, so the path filter applies to them too.
 */
public class RepositoryImpl implements Repository {

    private final Context mContext;

    public RepositoryImpl(Context context) {
        // Keeps the application context, so the repository holds no activity even if created from
        // one.
        mContext = context.getApplicationContext();
    }

    @Override
    public Observable<List<Song>> getAllSongs(final String path) {
        return Observable.fromCallable(new Callable<List<Song>>() {
            @Override
            public List<Song> call() {
                // MediaStore's DEFAULT_SORT_ORDER orders songs by title key.
                return SongLoader.getSongs(mContext, path, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            }
        });
    }

    @Override
    public Observable<List<Album>> getAllAlbums(final String path) {
        return Observable.fromCallable(new Callable<List<Album>>() {
            @Override
            public List<Album> call() {
                // LinkedHashMap keeps groups in first-seen order, so albums come out in the order
                // SongLoader returns rows, which is requested by ALBUM.
                LinkedHashMap<Long, List<Song>> groups = new LinkedHashMap<>();
                for (Song song : SongLoader.getSongs(mContext, path, MediaStore.Audio.Media.ALBUM)) {
                    group(groups, song.albumId, song);
                }
                List<Album> albums = new ArrayList<>();
                for (List<Song> songs : groups.values()) {
                    // group() creates a list only while adding a song, so every group has at least
                    // one row and get(0) can't fail. Album name and artist come from that first
                    // row. Example: rows with albumId 7, 7, 9, 7 give Album(7, …, 3) then Album(9,
                    // …, 1).
                    Song first = songs.get(0);
                    albums.add(new Album(first.albumId, first.albumName, first.artistName, songs.size()));
                }
                return albums;
            }
        });
    }

    @Override
    public Observable<List<Artist>> getAllArtists(final String path) {
        return Observable.fromCallable(new Callable<List<Artist>>() {
            @Override
            public List<Artist> call() {
                // Groups by artistId, not name, so two artists sharing a name but with different
                // ids stay separate entries.
                LinkedHashMap<Long, List<Song>> groups = new LinkedHashMap<>();
                for (Song song : SongLoader.getSongs(mContext, path, MediaStore.Audio.Media.ARTIST)) {
                    group(groups, song.artistId, song);
                }
                List<Artist> artists = new ArrayList<>();
                for (List<Song> songs : groups.values()) {
                    Song first = songs.get(0);
                    // As with albums, the name comes from the first row and the count is the group
                    // size.
                    artists.add(new Artist(first.artistId, first.artistName, songs.size()));
                }
                return artists;
            }
        });
    }

    @Override
    public Observable<List<Song>> getSongsForAlbum(final long albumId) {
        return Observable.fromCallable(new Callable<List<Song>>() {
            @Override
            public List<Song> call() {
                // No path is passed here, so no folder filter is applied; rows are ordered by
                // track number.
                return SongLoader.getSongsForCursor(SongLoader.makeSongCursor(mContext,
                        MediaStore.Audio.Media.ALBUM_ID + "=?", new String[]{String.valueOf(albumId)},
                        MediaStore.Audio.Media.TRACK));
            }
        });
    }

    @Override
    public Observable<List<Song>> getSongsForArtist(final long artistId) {
        return Observable.fromCallable(new Callable<List<Song>>() {
            @Override
            public List<Song> call() {
                // Ordered by DEFAULT_SORT_ORDER, the title key, not by track.
                return SongLoader.getSongsForCursor(SongLoader.makeSongCursor(mContext,
                        MediaStore.Audio.Media.ARTIST_ID + "=?", new String[]{String.valueOf(artistId)},
                        MediaStore.Audio.Media.DEFAULT_SORT_ORDER));
            }
        });
    }

    @Override
    public Observable<File> getLyric(final String title, final String artist, final String lrcUrl) {
        // Searches the lyric folder first; the flatMap below decides whether to download.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() {
                return findLyricFile(title, artist);
            }
        }).flatMap(new Func1<File, Observable<File>>() {
            @Override
            public Observable<File> call(File file) {
                // Emits the found file, or null when nothing was found and there is no URL. RxJava
                // 1's Observable.just accepts null.
                if (file != null || TextUtils.isEmpty(lrcUrl)) {
                    return Observable.just(file);
                }
                return downloadLyric(lrcUrl, title, artist);
            }
        });
    }

    @Override
    public Observable<File> downloadLyric(final String lrcUrl, final String title, final String artist) {
        // Observable.create with an Emitter turns the callback-based download into a stream;
        // LATEST keeps only the newest value if the subscriber lags. Every path below must call
        // onNext then onCompleted, or subscribers would wait forever.
        return Observable.create(new Action1<Emitter<File>>() {
            @Override
            public void call(final Emitter<File> emitter) {
                // An empty URL emits null at once instead of starting a request.
                if (TextUtils.isEmpty(lrcUrl)) {
                    emitter.onNext(null);
                    emitter.onCompleted();
                    return;
                }
                DownloadLyricUtils.downloadLyric(lrcUrl, title, artist, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Guards against a null response before reading its result.
                        File file = responseInfo != null ? responseInfo.result : null;
                        // When the callback's file is missing or doesn't exist, the folder is
                        // searched by title and artist, which still yields null if nothing
                        // matches.
                        emitter.onNext(file != null && file.exists() ? file : findLyricFile(title, artist));
                        emitter.onCompleted();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed download is reported as a null file, not through onError, so
                        // subscribers see "no lyric" rather than an error.
                        emitter.onNext(null);
                        emitter.onCompleted();
                    }
                });
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    /**
     * Appends song to the list for key, creating that list on first use; the long key is boxed to
     * Long for the map.
     */
    private static void group(LinkedHashMap<Long, List<Song>> groups, long key, Song song) {
        List<Song> songs = groups.get(key);
        if (songs == null) {
            songs = new ArrayList<>();
            groups.put(key, songs);
        }
        songs.add(song);
    }

    /**
     * DownloadLyricUtils saves "song - singer.ext" with '/' and '\' turned into '_'; any extension
     * matches.
     */
    private static File findLyricFile(String title, String artist) {
        // Builds "title - artist." so any extension after that exact stem matches. For title A/B
        // and artist C, the prefix is "A_B - C.", matching "A_B - C.lrc". A null title or artist
        // becomes the text null.
        String prefix = (title + " - " + artist + ".").replace('/', '_').replace('\\', '_');
        // listFiles returns null when the folder is missing or unreadable, hence the check below.
        File[] files = new File(Constants.URL_LYRIC_PATH_Gb2312).listFiles();
        if (files != null) {
            for (File file : files) {
                // Zero-byte files are skipped, so an empty save isn't used. The first match in
                // listing order wins, and File.listFiles doesn't define that order.
                if (file.isFile() && file.length() > 0 && file.getName().startsWith(prefix)) {
                    return file;
                }
            }
        }
        return null;
    }
}
