package io.zalsaza.listener.dataloader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import io.zalsaza.listener.mvp.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads local songs from MediaStore. Cursor columns follow PROJECTION.
 */
public class SongLoader {

    private static final String[] PROJECTION = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATA
    };

    public static Cursor makeSongCursor(Context context, String selection, String[] selectionArgs) {
        return makeSongCursor(context, selection, selectionArgs, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    /**
     * Music rows with a title only; selection, if given, is added with AND. Returns null when
     * MediaStore cannot be read.
     */
    public static Cursor makeSongCursor(Context context, String selection, String[] selectionArgs, String sortOrder) {
        String where = MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != ''";
        if (!TextUtils.isEmpty(selection)) {
            where += " AND " + selection;
        }
        try {
            return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, where, selectionArgs, sortOrder);
        } catch (Exception e) {
            // No storage permission: treated as no songs.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Songs whose file path starts with path; a null path gives every local song.
     */
    public static List<Song> getSongs(Context context, String path, String sortOrder) {
        if (TextUtils.isEmpty(path)) {
            return getSongsForCursor(makeSongCursor(context, null, null, sortOrder));
        }
        return getSongsForCursor(makeSongCursor(context, MediaStore.Audio.Media.DATA + " LIKE ?",
                new String[]{path + "%"}, sortOrder));
    }

    /**
     * Reads and closes the cursor; a null cursor gives an empty list.
     */
    public static List<Song> getSongsForCursor(Cursor cursor) {
        List<Song> songs = new ArrayList<>();
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getLong(0), cursor.getLong(7), cursor.getLong(6), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5),
                        cursor.getString(8)));
            }
        } finally {
            cursor.close();
        }
        return songs;
    }
}
