package io.zalsaza.listener;

import android.os.Environment;

/**
 * Folders on external storage used by downloads, lyrics and album photos. Every path ends with
 * "/", so a bare file name can be appended.
 */
public class Constants {

    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Listener/";

    /**
     * Songs downloaded by this app; also the prefix that marks a local file as "downloaded".
     */
    public static final String URL_MUSIC_PATH = ROOT + "music/";

    /**
     * Lyrics saved as "song - singer.ext"; files here are read as GB18030.
     */
    public static final String URL_LYRIC_PATH_Gb2312 = ROOT + "lyric/";

    /**
     * Album photos saved as "title - artist.ext".
     */
    public static final String URL_PHOTO_PATH = ROOT + "photo/";
}
