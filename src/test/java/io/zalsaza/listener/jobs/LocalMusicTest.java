/*
 * Copies four MP3s from the host's server into the public Music folder and saves an account, then
 * starts the host and opens local music from the 我的 tab. The tab labels carry a count after the
 * slash for songs, singers and albums. The tests tap songs and check MusicPlayer's path by file
 * name, and open a singer or an album to see only its songs. They also delete one song and watch
 * the label and the folder drop from four to three.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.business.AccountManager;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.LocalMusicActivity;
import io.zalsaza.listener.ui.activity.home.SingerToAllSongsActivity;

/** Local music by song, singer and album from the device's Music folder, played and deleted. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalMusicTest {

    /** The Music folder holds four of the stand-in's tagged MP3s: 林晓风 x3 (albums 风起时 x2, 夜航), 陈雨桐 x1. */
    private static AppHost openLocalMusic() throws Exception {
        AccountManager.saveAccount("13800000001", "123456", AccountTable.TYPE_NORMAL_LOGIN, "86");
        AppHost host = new AppHost();
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        for (String id : new String[]{"3001", "3002", "3004", "3007"}) {
            try (InputStream in = new URL(host.server.baseUrl() + "/HeroPlatform/music/" + id + "-1.mp3").openStream()) {
                // Files.copy throws if the target file already exists, so the Music folder must
                // not already hold these names.
                Files.copy(in, new File(music, id + ".mp3").toPath());
            }
        }
        host.start();
        host.click("我的");
        host.click("本地歌曲");
        assertTrue(host.top() instanceof LocalMusicActivity);
        return host;
    }

    @Test
    public void localSongsBySingerAndAlbumPlayAndDelete() throws Exception {
        AppHost host = openLocalMusic();
        host.click("晚风信");
        assertTrue(MusicPlayer.isPlaying());
        assertTrue(MusicPlayer.getPath(), MusicPlayer.getPath().endsWith("3002.mp3"));

        host.click("歌手/2");
        host.click("陈雨桐");
        assertTrue(host.top() instanceof SingerToAllSongsActivity);
        host.click("雨后花园");
        assertTrue(MusicPlayer.getPath().endsWith("3007.mp3"));
        host.back();

        host.click("歌曲/4");
        host.click("song_more");
        host.click("删除");
        // After the delete, the song label falls to 歌曲/3 and the folder to three files. The
        // player's path must still end in 3007.mp3, the song started before the delete.
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("歌曲/3"));
        assertEquals(3, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).list().length);
        assertTrue(MusicPlayer.getPath(), MusicPlayer.getPath().endsWith("3007.mp3"));
    }

    @Test
    public void localListsAreGroupedBySingerAndAlbum() throws Exception {
        AppHost host = openLocalMusic();
        assertTrue(host.screenTexts().containsAll(Arrays.asList("歌曲/4", "歌手/2", "专辑/3")));
        host.click("歌手/2");
        host.click("林晓风");
        assertTrue(host.screenTexts().containsAll(Arrays.asList("风起时", "晚风信", "夜航")));
        // 雨后花园 belongs to the other singer, so it must not appear under 林晓风.
        assertFalse(host.screenTexts().contains("雨后花园"));
        host.back();
        host.click("专辑/3");
        host.click("风起时");
        assertTrue(host.top() instanceof SingerToAllSongsActivity);
        assertTrue(host.screenTexts().containsAll(Arrays.asList("风起时", "晚风信")));
        // The album screen lists only that album's two songs; 夜航 belongs to the same singer's
        // other album.
        assertFalse(host.screenTexts().contains("夜航"));
    }
}
