/*
 * Starts the app and taps each music hall section in turn, asserting the opened activity type via
 * opens. That helper clicks, checks the top activity and goes back, so each tap starts from the
 * hall again. Sections further down need scrollTo before their tap.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.DayNewSongRecommandActivity;
import io.zalsaza.listener.ui.activity.home.MusicMallActivity;
import io.zalsaza.listener.ui.activity.home.NewSongExpressActivity;
import io.zalsaza.listener.ui.activity.home.RadioActivity;
import io.zalsaza.listener.ui.activity.home.RankingActivity;
import io.zalsaza.listener.ui.activity.home.SingerActivity;
import io.zalsaza.listener.ui.activity.home.SongOrderActivity;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;

/** The music hall's sections come from the server, and each tap opens its screen. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicHallTest {

    @Test
    public void sectionsOpenTheirScreens() {
        AppHost host = new AppHost();
        host.start();

        opens(host, "歌单", SongOrderActivity.class);
        opens(host, "电台", RadioActivity.class);
        opens(host, "排行", RankingActivity.class);
        opens(host, "商城", MusicMallActivity.class);
        opens(host, "歌手", SingerActivity.class);
        opens(host, "华语流行精选", SongSheetDetailActivity.class);
        // Lower sections are off screen at the start, so each one is scrolled into view before
        // opens is called.
        host.scrollTo("每日为你推荐");
        opens(host, "每日为你推荐", DayNewSongRecommandActivity.class);
        host.scrollTo("新歌速递");
        opens(host, "新歌速递", NewSongExpressActivity.class);
        host.scrollTo("深夜电台");
        // For this section only reaching it is checked, by a text it shows.
        assertTrue(host.screenTexts().contains("快乐时光"));
    }

    private static void opens(AppHost host, String tap, Class<? extends Activity> screen) {
        host.click(tap);
        // isInstance also accepts subclasses, and the message names the activity actually on top
        // when the check fails.
        assertTrue(tap + " opened " + host.top(), screen.isInstance(host.top()));
        host.back();
    }
}
