/*
 * Holds playback helpers: the local/network source enum, the media-store URI for an album's cover,
 * and an API-level check.
 */
package io.zalsaza.listener.util;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;

/**
 * description:播放相关的工具  <br>
 */

public class ListenerUtil {

    /**
     * 播放列表的来源：NA 为本地歌曲，Net 为网络歌曲
     */
    public enum IdType {
        NA, Net
    }

    /**
     * 媒体库中专辑封面的地址
     */
    public static Uri getAlbumArtUri(long albumId) {
        // Appends the id as the last path segment. For example, albumId 5 gives the albumart base
        // URI followed by "/5".
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static boolean isMarshmallow() {
        // True on API level 23 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
