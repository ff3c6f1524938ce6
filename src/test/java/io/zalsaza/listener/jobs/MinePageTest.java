/*
 * Drives the 我的 page of a logged-in member through AppHost. It checks the header tiles and the
 * sheet list, and that the recent-play, collection and followed-singer tiles open their screens
 * and start playback. Most tests reuse startLoggedIn, which builds on SavedAccountTest's
 * saved-account start and then taps the tab, while one test walks a logout and login itself.
 * Assertions read what is visible via screenTexts, plus the shared MusicPlayer state.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.FocusSingeActivity;
import io.zalsaza.listener.ui.activity.home.MyCollectionActivity;
import io.zalsaza.listener.ui.activity.home.NetSongListActivity;
import io.zalsaza.listener.ui.activity.home.RecentPlayActivity;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;

/** The mine page of a logged-in member, recent plays, my collection, followed singers. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MinePageTest {

    /** Starts with a saved account (the splash logs 13800000001 in) and opens the 我的 tab. */
    static AppHost startLoggedIn() {
        AppHost host = SavedAccountTest.startLoggedIn();
        // Callers assume the mine page is showing on return, so this tap must come after the
        // start.
        host.click("我的");
        return host;
    }

    @Test
    public void minePageShowsHeadTilesAndSheets() {
        AppHost host = startLoggedIn();
        assertTrue(host.screenTexts().containsAll(Arrays.asList(
                "测试用户甲", "本地歌曲", "下载歌曲", "最近播放", "我的收藏", "关注歌手")));
        // The sheet section sits below the tiles, so scrolling to the song_add view brings it on
        // screen before its texts are read.
        host.scrollTo("song_add");
        assertTrue(host.screenTexts().containsAll(Arrays.asList("我的歌单", "1个歌单", "我的最爱")));
    }

    /** Logging out and in reloads the page; a sheet uncollected and collected after that lists my sheets once. */
    @Test
    public void sheetsShowOnceAfterReloginAndACollect() {
        AppHost host = SavedAccountTest.startLoggedIn();
        // Logs out through the drawer and back in with the same account, so the mine page loads a
        // second time in one run; the trailing wait lets the login finish before the next script.
        host.run("click:main_leftmenu_switch;click:退出登录;click:main_leftmenu_switch;click:立即登录;"
                + "type:login_user=13800000001;type:login_password=123456;click:login;wait");
        // Collecting twice toggles the sheet off and on, then two backs return to the main screen
        // before the mine tab is opened.
        host.run("click:歌单;click:华语流行精选;click:collect;click:collect;back;back;click:我的");
        host.scrollTo("song_add");
        // Counting rather than contains catches a sheet list appended twice, and the message shows
        // every text when it fails.
        assertEquals(host.screenTexts().toString(), 1, Collections.frequency(host.screenTexts(), "我的最爱"));
    }

    @Test
    public void recentPlaysListAndPlay() {
        AppHost host = startLoggedIn();
        host.click("最近播放");
        assertTrue(host.top() instanceof RecentPlayActivity);
        assertTrue(host.screenTexts().contains("雨后花园"));
        // Tapping a row in the recent list plays it, and the mini player title then names it.
        host.click("风起时");
        assertEquals("风起时", ((TextView) host.find("bottom_menu_title")).getText().toString());
        assertTrue(MusicPlayer.isPlaying());
    }

    @Test
    public void collectionTabsPlay() {
        AppHost host = startLoggedIn();
        host.click("我的收藏");
        assertTrue(host.top() instanceof MyCollectionActivity);
        // Each tab label carries its count, e.g. 歌曲/2 for two collected songs, so these strings
        // check the counts loaded for this account.
        assertTrue(host.screenTexts().containsAll(Arrays.asList("歌曲/2", "专辑/1", "歌单/1", "电台/1")));
        host.click("港湾");
        assertEquals("港湾", ((TextView) host.find("bottom_menu_title")).getText().toString());
        // Each tab is switched to and its single entry tapped; back returns to the collection each
        // time so the next tab label can be clicked.
        host.click("专辑/1");
        host.click("雨后花园");
        assertTrue(host.top() instanceof NetSongListActivity);
        host.back();
        host.click("歌单/1");
        host.click("华语流行精选");
        assertTrue(host.top() instanceof SongSheetDetailActivity);
        host.back();
        host.click("电台/1");
        host.click("深夜电台");
        // A radio entry opens the lyric screen and starts playing instead of opening a list.
        assertTrue(host.top() instanceof LyricActivity);
        assertTrue(MusicPlayer.isPlaying());
    }

    @Test
    public void followedSingersOpenTheSinger() {
        AppHost host = startLoggedIn();
        host.click("关注歌手");
        assertTrue(host.top() instanceof FocusSingeActivity);
        host.click("陈雨桐");
        assertTrue(host.top() instanceof SingerDetailActivity);
    }
}
