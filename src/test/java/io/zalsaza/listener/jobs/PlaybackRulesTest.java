/*
 * Plays the daily list, then drives MusicPlayer directly to pin down playback rules: wrap-around
 * in the default mode, repeat one, shuffle, a queued play-next, removal of the playing track and
 * clearing the queue. A second test switches quality mid-track and lets the 10-minute sleep timer
 * run out. The steps in playModesAndQueue build on each other, because each starts from the queue
 * position the previous step left.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;

/** The rules playback rests on: play modes, play next, removing and clearing, the timer, a quality switch. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackRulesTest {

    @Test
    public void playModesAndQueue() {
        AppHost host = PlaybackJobsTest.playDaily(false);
        // Index of the final track; a queue of n tracks ends at n - 1.
        int last = MusicPlayer.getQueue().length - 1;

        // Repeat all (the default) wraps both ways.
        MusicPlayer.setQueuePosition(last);
        MusicPlayer.next();
        assertEquals(0, MusicPlayer.getQueuePosition());
        MusicPlayer.previous();
        assertEquals(last, MusicPlayer.getQueuePosition());

        // Repeat one plays the track again at its end.
        MusicPlayer.setRepeatMode(1);
        // Runs pending work so the mode change is applied before the track nears its end.
        host.waitForWork();
        // Seeking to half a second before the end and then advancing one second makes the track
        // finish.
        MusicPlayer.seek(MusicPlayer.duration() - 500);
        host.advance(Duration.ofSeconds(1));
        assertEquals(last, MusicPlayer.getQueuePosition());
        assertTrue(MusicPlayer.isPlaying());
        // A restarted track sits near zero; the 3000 ms bound leaves room for the second that was
        // advanced.
        assertTrue(MusicPlayer.position() < 3000);

        // Shuffle picks another track.
        MusicPlayer.setRepeatMode(2);
        MusicPlayer.setShuffleMode(1);
        MusicPlayer.next();
        assertNotEquals(last, MusicPlayer.getQueuePosition());
        MusicPlayer.setShuffleMode(0);

        // Play next wins over the order once.
        MusicPlayer.setQueuePosition(0);
        // Marks position 5 to play next. From position 0, next goes to 5 instead of 1, and the
        // following next goes to 6, so the order resumes after the marked track.
        MusicPlayer.setAndRecordPlayPos(5);
        MusicPlayer.next();
        assertEquals(5, MusicPlayer.getQueuePosition());
        MusicPlayer.next();
        assertEquals(6, MusicPlayer.getQueuePosition());

        // Removing the playing track plays the one after it; clearing stops all.
        String removed = MusicPlayer.getTrackName();
        MusicPlayer.removeFromQueue(6);
        host.waitForWork();
        // The queue held last + 1 tracks, so one removal leaves last.
        assertEquals(last, MusicPlayer.getQueue().length);
        // The position stays 6 and now points at the track that followed the removed one.
        assertEquals(6, MusicPlayer.getQueuePosition());
        assertNotEquals(removed, MusicPlayer.getTrackName());
        assertTrue(MusicPlayer.isPlaying());
        host.click("列表");
        // Clearing from the queue dialog empties the queue, and the mini player shows its
        // placeholder again.
        host.click("tv_clear_all");
        assertEquals(0, MusicPlayer.getQueue().length);
        assertFalse(MusicPlayer.isPlaying());
        assertTrue(host.screenTexts().contains("暂无播放歌曲"));
    }

    @Test
    public void qualitySwitchAndTimer() {
        AppHost host = PlaybackJobsTest.playDaily(false);
        host.click("bottom_menu_title");
        int at = MusicPlayer.getQueuePosition();
        long position = MusicPlayer.position();
        host.click("lyric_quality");
        host.click("标准");
        assertEquals(at, MusicPlayer.getQueuePosition());
        assertEquals("晚风信", MusicPlayer.getTrackName());
        // A path ending in -2.mp3 shows the other quality's file is loaded, while the queue
        // position and the track name stay the same.
        assertTrue(MusicPlayer.getPath(), MusicPlayer.getPath().endsWith("-2.mp3"));
        assertTrue(MusicPlayer.position() >= position);
        host.back();

        // The 10-minute timer counts down and stops playback when it ends.
        host.click("main_leftmenu_switch");
        host.click("定时关闭");
        host.click("timer_10");
        // Nine minutes in, playback still runs and the countdown text contains 00:; the 61 seconds
        // after that pass the 10-minute mark.
        host.advance(Duration.ofMinutes(9));
        assertTrue(host.screenTexts().toString(), host.screenTexts().toString().contains("00:"));
        assertTrue(MusicPlayer.isPlaying());
        host.advance(Duration.ofSeconds(61));
        assertFalse(MusicPlayer.isPlaying());
    }
}
