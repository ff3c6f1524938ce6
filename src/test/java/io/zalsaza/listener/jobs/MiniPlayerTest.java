/*
 * Starts the app without a login and plays a daily recommendation, then drives the bottom mini
 * player: its title follows the track, its play button toggles MusicPlayer, next skips, the list
 * opens the queue dialog and the title opens the lyric screen.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;
import io.zalsaza.listener.ui.dialogs.PlayqueueDialog;

/** The mini player shows the track and plays, pauses, skips, and opens the player and the queue. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MiniPlayerTest {

    @Test
    public void miniPlayerFollowsAndControlsPlayback() {
        AppHost host = new AppHost();
        host.start();
        // Before anything plays, the mini player shows its empty placeholder.
        assertTrue(host.screenTexts().contains("暂无播放歌曲"));

        host.scrollTo("每日为你推荐");
        host.click("每日为你推荐");
        host.click("晚风信");
        // Back leaves the daily list so the mini player on the main screen can be read.
        host.back();
        assertEquals("晚风信", ((TextView) host.find("bottom_menu_title")).getText().toString());
        assertTrue(MusicPlayer.isPlaying());

        host.click("bottom_menu_play");
        assertFalse(MusicPlayer.isPlaying());
        host.click("bottom_menu_play");
        assertTrue(MusicPlayer.isPlaying());

        host.click("下一首");
        // 灯塔 is expected to follow 晚风信 in the queue built from the daily list.
        assertEquals("灯塔", ((TextView) host.find("bottom_menu_title")).getText().toString());

        host.click("列表");
        assertNotNull(host.topDialog());
        // The queue dialog lists the song that was started.
        assertTrue(host.screenTexts().contains("晚风信"));
        host.back();

        host.click("bottom_menu_title");
        assertTrue(host.top() instanceof LyricActivity);
    }
}
