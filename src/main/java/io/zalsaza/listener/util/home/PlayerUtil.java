/*
 * Starts network playback through MusicPlayer.playAll with start index 0, -1 and IdType.Net;
 * playSongByNet wraps one song in a list, while playSongSByNet plays a given list and then opens
 * the lyric screen.
 */
package io.zalsaza.listener.util.home;

import android.content.Context;
import android.content.Intent;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器工具类
 */
public class PlayerUtil {

    public static void playSongByNet(Context context, SongInfo songInfo) {
        List<SongInfo> list = new ArrayList<SongInfo>();
        list.add(songInfo);
        MusicPlayer.playAll(context, list, 0, -1, ListenerUtil.IdType.Net, false);
    }

    public static void playSongSByNet(final Context context, final List<SongInfo> songInfos) {
        MusicPlayer.playAll(context, songInfos, 0, -1, ListenerUtil.IdType.Net, false);

        // The lyric screen is opened right after playAll returns.
        final Intent intent = new Intent(context, LyricActivity.class);
        context.startActivity(intent);
    }


    public static String getLocalDownloadFileName(String fileName) {
        return fileName;
    }
}
