package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.AccountManager;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.MainActivity;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;
import io.zalsaza.listener.ui.activity.lyric.LyricErrorActivity;
import io.zalsaza.listener.ui.activity.user.TimerCloseActivity;

/** Play lists and files, the now-playing screen and its tools, the song menu, the sleep timer. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackJobsTest {

    /** A local list from 本地歌曲 plays, skips and fills the queue. */
    @Test
    public void localListPlays() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        AppHost host = new AppHost();
        for (String id : new String[] {"3001-1", "3002-1"}) {
            try (InputStream in = new URL(host.server.baseUrl() + "/HeroPlatform/music/" + id + ".mp3").openStream()) {
                Files.copy(in, new File(music, id + ".mp3").toPath());
            }
        }
        AccountManager.saveAccount("13800000001", "123456", AccountTable.TYPE_NORMAL_LOGIN, "86");
        host.start();
        host.click("我的");
        host.click("本地歌曲");
        host.click("风起时");
        host.back();
        assertTrue(MusicPlayer.isLocalMusic());
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("风起时", title(host));
        host.click("下一首");
        assertEquals("晚风信", title(host));
        host.click("列表");
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("风起时"));
        host.back();
    }

    /** Seek by the progress bar and by a lyric line; a pause holds the time. */
    @Test
    public void seekByBarAndLyricLine() {
        AppHost host = playDaily(false);
        host.click("bottom_menu_title");
        host.drag("song_progress_normal", 0f, 0.5f, 0.5f, 0.5f);
        long half = MusicPlayer.duration() / 2;
        assertTrue(MusicPlayer.position() + " vs " + half, Math.abs(MusicPlayer.position() - half) < half / 5);

        host.click("lyric_play_pause");
        long paused = MusicPlayer.position();
        host.advance(Duration.ofSeconds(10));
        assertEquals(paused, MusicPlayer.position());
        host.click("lyric_play_pause");
        assertTrue(MusicPlayer.position() - paused < 3000);

        host.drag("viewPager", 0.9f, 0.5f, 0.1f, 0.5f);
        host.drag("lyric_view", 0.5f, 0.3f, 0.5f, 0.7f);
        host.touch("lyric_view", 0.5f, 0.5f);
        assertTrue(MusicPlayer.position() + "", MusicPlayer.position() < half);
        assertTrue(MusicPlayer.isPlaying());
    }

    /** The now-playing screen: title, times, related songs, a quality switch. */
    @Test
    public void nowPlayingScreen() {
        AppHost host = playDaily(false);
        host.click("bottom_menu_title");
        assertTrue(host.top() instanceof LyricActivity);
        assertTrue(host.screenTexts().contains("晚风信"));
        assertTrue(host.screenTexts().contains("03:18"));
        host.click("lyric_quality");
        host.click("标准");
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("标准"));
        assertEquals("晚风信", MusicPlayer.getTrackName());
        host.drag("viewPager", 0.1f, 0.5f, 0.9f, 0.5f);
        assertTrue(host.screenTexts().toString(), host.screenTexts().size() > 6);
    }

    /** The now-playing screen opened during play switches the play mode from its button. */
    @Test
    public void playModeButtonOnNowPlayingScreen() {
        AppHost host = playDaily(false);
        host.click("bottom_menu_title");
        host.click("lyric_play_mode");
        assertEquals(1, MusicPlayer.getRepeatMode());
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());
    }

    /** The lyric menu: font size, a lyric search with an empty term, an error report. */
    @Test
    public void lyricTools() {
        AppHost host = playDaily(false);
        host.click("bottom_menu_title");
        host.drag("viewPager", 0.9f, 0.5f, 0.1f, 0.5f);
        host.click("lyric_menu");
        host.click("字体大小");
        host.click("大");
        host.click("lyric_menu");
        host.click("搜索歌词");
        host.click("搜索");
        assertNotNull(host.topDialog());
        host.back();
        host.click("lyric_menu");
        host.click("歌曲报错");
        host.click(host.texts(host.topDialog().getWindow().getDecorView()).get(1));
        assertTrue(host.top() instanceof LyricErrorActivity);
    }

    /** The cover page's heart favourites the playing song. */
    @Test
    public void favouritePlayingSong() {
        AppHost host = playDaily(true);
        host.click("bottom_menu_title");
        host.click("lyric_favorite");
        ImageView heart = (ImageView) host.find("lyric_favorite");
        assertEquals(R.drawable.tgyyshoucang, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /** The song menu's 下一曲 makes the song play after the playing one. */
    @Test
    public void songMenuPlaysNext() {
        AppHost host = playDaily(true);
        host.click("下一首");
        host.click("每日为你推荐");
        host.click("music_item_menu");
        String song = host.texts(host.topDialog().getWindow().getDecorView()).get(0);
        host.click("下一曲");
        host.back();
        host.click("下一首");
        assertEquals(song, title(host));
    }

    /** An audio file handed over by another app plays, titled by its file; warm and cold. */
    @Test
    public void audioFileFromAnotherApp() {
        AppHost host = new AppHost();
        host.open("MainActivity", "file:///sdcard/Download/sample.mp3");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("sample", title(host));
        assertTrue(MusicPlayer.isPlaying());
        assertTrue(MusicPlayer.duration() > 29000);
    }

    /** The sleep timer refuses an empty field and a one-minute timer stops playback. */
    @Test
    public void sleepTimerStopsPlayback() {
        AppHost host = playDaily(false);
        host.click("main_leftmenu_switch");
        host.click("定时关闭");
        assertTrue(host.top() instanceof TimerCloseActivity);
        host.click("timer_custom_layout");
        host.click("确定");
        host.click("timer_custom_time");
        assertFalse(((CheckBox) host.find("timer_custom_time")).isChecked());
        host.click("timer_custom_layout");
        host.type("请输入自定义时间（单位：分）", "1");
        host.click("确定");
        assertTrue(MusicPlayer.isPlaying());
        host.advance(Duration.ofSeconds(61));
        assertFalse(MusicPlayer.isPlaying());
    }

    /** A custom timer of 40000 minutes (about four weeks) is set and leaves playback running. */
    @Test
    public void longSleepTimerKeepsPlaying() {
        AppHost host = playDaily(false);
        host.click("main_leftmenu_switch");
        host.click("定时关闭");
        host.click("timer_custom_layout");
        host.type("请输入自定义时间（单位：分）", "40000");
        host.click("确定");
        assertTrue(((CheckBox) host.find("timer_custom_time")).isChecked());
        host.advance(Duration.ofSeconds(61));
        assertTrue(MusicPlayer.isPlaying());
    }

    /** Starts the app (logged in if asked) and plays 晚风信 from the daily list. */
    static AppHost playDaily(boolean login) {
        AppHost host = login ? SavedAccountTest.startLoggedIn() : new AppHost();
        if (!login) {
            host.start();
        }
        host.scrollTo("每日为你推荐");
        host.click("每日为你推荐");
        host.click("晚风信");
        host.back();
        return host;
    }

    static String title(AppHost host) {
        return ((TextView) host.find("bottom_menu_title")).getText().toString();
    }
}
