package io.zalsaza.listener.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.util.DataSource;

import io.zalsaza.listener.Constants;

/**
 * The device's media provider (authority "media") for audio, which Robolectric lacks: one row in
 * MediaStore.Audio.Media for each audio file in the external storage's Music folder and the app's
 * download folder, brought in line with the folders on each query or delete (a new file gets a row,
 * a gone file loses it). Title, artist, album and track come from the file's ID3v2 tag as the
 * scanner reads it, else the file name and {@code <unknown>}; the duration from its MP3 header. Ids
 * stay with their path; artist and album ids with their name. Deleting a row deletes its file, as
 * on a device. Album art and other media tables have nothing.
 */
public class HostMediaStore extends ContentProvider {

    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String AUDIO = "(?i).+\\.(mp3|m4a|aac|flac|ogg|oga|wav|wma|amr|mid|midi)";

    static {
        URIS.addURI("media", "external/audio/media", 1);
        URIS.addURI("media", "external/audio/media/#", 2);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " title TEXT, title_key BLOB, artist TEXT, artist_id INTEGER, album TEXT,"
                + " album_id INTEGER, duration INTEGER, track INTEGER, is_music INTEGER)");
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        int match = URIS.match(uri);
        if (match < 0) {
            return null;
        }
        sync();
        if (match == 2) {
            selection = DatabaseUtils.concatenateWhere("_id=?", selection);
            args = DatabaseUtils.appendSelectionArgs(new String[]{uri.getLastPathSegment()},
                    args == null ? new String[0] : args);
        }
        return db.query("audio", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        try (Cursor c = query(uri, new String[]{"_data"}, selection, args, null)) {
            while (c != null && c.moveToNext()) {
                count += new File(c.getString(0)).delete() ? 1 : 0;
            }
        }
        sync();
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Adds a row for each new audio file of the folders and drops the rows of gone files. */
    private void sync() {
        Set<String> files = new LinkedHashSet<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), files);
        collect(new File(Constants.URL_MUSIC_PATH), files);
        List<String> gone = new ArrayList<>();
        try (Cursor c = db.query("audio", new String[]{"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!files.remove(c.getString(0))) {
                    gone.add(c.getString(0));
                }
            }
        }
        for (String path : gone) {
            db.delete("audio", "_data=?", new String[]{path});
        }
        for (String path : files) {
            db.insert("audio", null, row(new File(path)));
        }
    }

    private static void collect(File dir, Set<String> out) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().matches(AUDIO)) {
                out.add(f.getAbsolutePath());
            }
        }
    }

    private ContentValues row(File file) {
        Map<String, String> tags = tags(file);
        String name = file.getName();
        String title = tags.getOrDefault("TIT2", name.substring(0, name.lastIndexOf('.')));
        String artist = tags.getOrDefault("TPE1", MediaStore.UNKNOWN_STRING);
        String album = tags.getOrDefault("TALB", MediaStore.UNKNOWN_STRING);
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("title", title);
        // Sorts as the title's collation key, as MediaStore's title_key does.
        v.put("title_key", Collator.getInstance().getCollationKey(title).toByteArray());
        v.put("artist", artist);
        v.put("artist_id", nameId("artists", artist));
        v.put("album", album);
        v.put("album_id", nameId("albums", album));
        v.put("duration", AppHost.mediaInfo(DataSource.toDataSource(file.getAbsolutePath())).duration);
        String track = tags.getOrDefault("TRCK", "0").replaceAll("/.*", "");
        v.put("track", track.matches("\\d{1,6}") ? Integer.parseInt(track) : 0);
        v.put("is_music", 1);
        return v;
    }

    private long nameId(String table, String name) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        db.insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_IGNORE);
        return DatabaseUtils.longForQuery(db, "SELECT _id FROM " + table + " WHERE name=?", new String[]{name});
    }

    /** The non-empty text frames of an ID3v2.3 or 2.4 tag at the file's start, by frame id. */
    private static Map<String, String> tags(File file) {
        Map<String, String> tags = new HashMap<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] head = new byte[10];
            in.readFully(head);
            if (head[0] != 'I' || head[1] != 'D' || head[2] != '3' || head[3] < 3 || head[3] > 4) {
                return tags;
            }
            byte[] tag = new byte[syncsafe(head, 6)];
            in.readFully(tag);
            Charset[] charsets = {StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16,
                    StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};
            int size;
            for (int i = 0; i + 10 < tag.length && tag[i] != 0; i += 10 + size) {
                size = head[3] == 4 ? syncsafe(tag, i + 4) : ByteBuffer.wrap(tag, i + 4, 4).getInt();
                if (size < 2 || i + 10 + size > tag.length) {
                    break;
                }
                int encoding = tag[i + 10];
                if (tag[i] == 'T' && encoding >= 0 && encoding < 4) {
                    String text = new String(tag, i + 11, size - 1, charsets[encoding]).replaceAll("(?s)\0.*", "").trim();
                    if (!text.isEmpty()) {
                        tags.put(new String(tag, i, 4, StandardCharsets.ISO_8859_1), text);
                    }
                }
            }
        } catch (IOException e) {
            // Too short for a tag: the file name stands in.
        }
        return tags;
    }

    /** An ID3v2 size: four bytes of 7 bits each. */
    static int syncsafe(byte[] b, int at) {
        return (b[at] & 0x7f) << 21 | (b[at + 1] & 0x7f) << 14 | (b[at + 2] & 0x7f) << 7 | b[at + 3] & 0x7f;
    }

    /**
     * MediaScannerConnection as on a device: each path is indexed (as any query does) and the
     * callback is told on the main thread with the file's content URI, or null once it is gone.
     */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                final MediaScannerConnection.OnScanCompletedListener callback) {
            for (final String path : paths) {
                Uri uri = null;
                try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
                    if (c != null && c.moveToFirst()) {
                        uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                    }
                }
                final Uri found = uri;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, found));
                }
            }
        }
    }
}
