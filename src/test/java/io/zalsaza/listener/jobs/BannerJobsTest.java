/*
 * Logs in with a saved account and taps each of the five banner pages on the music store header.
 * Each tap must open the expected activity showing the server's texts, except page 3, which starts
 * playback in place with the bottom bar showing the song. tapPage swipes until the pager's current
 * item, taken modulo 5, equals the wanted page, then taps the banner's centre. back() returns to
 * the main screen between pages so the banner can be found again.
 */
package io.zalsaza.listener.jobs;

import static io.zalsaza.listener.jobs.BrowseJobsTest.sees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.InformationActivity;
import io.zalsaza.listener.ui.activity.home.MainActivity;
import io.zalsaza.listener.ui.activity.home.RecommandAlbumDetailActivity;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;

/** Each banner page opens its screen: a recommended album, a singer, a sheet, a song, news. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BannerJobsTest {

    @Test
    public void bannerPagesOpenTheirScreens() {
        AppHost host = SavedAccountTest.startLoggedIn(); // a recommended album's songs need a member

        tapPage(host, 0);
        assertTrue(host.top() instanceof RecommandAlbumDetailActivity);
        sees(host, "雨后花园", "小雨点", "晴天来信");
        host.click("详情");
        sees(host, "桐音唱片", "陈雨桐全新专辑。");
        host.back();

        tapPage(host, 1);
        assertTrue(host.top() instanceof SingerDetailActivity);
        sees(host, "周明远", "港湾");
        host.back();

        tapPage(host, 2);
        assertTrue(host.top() instanceof SongSheetDetailActivity);
        sees(host, "民谣与远方");
        host.back();

        tapPage(host, 3); // a song plays where it is
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Paper Boats", ((TextView) host.find("bottom_menu_title")).getText().toString());

        tapPage(host, 4);
        assertTrue(host.top() instanceof InformationActivity);
        sees(host, "资讯详情", "VIP会员无损下载已上线，欢迎体验。");
    }

    /** Swipes the turning banner to page (server order) and taps it. */
    private static void tapPage(AppHost host, int page) {
        // The ViewPager is the banner view's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) host.find("item_musicstore_header_banner")).getChildAt(0);
        // Taking the item modulo 5 maps any index onto the five server pages; for example, item 7
        // gives page 2. The loop stops after ten swipes, and the tap then lands on whichever page
        // is showing.
        for (int i = 0; i < 10 && pager.getCurrentItem() % 5 != page; i++) {
            // Drags from 80% to 20% of the width across the middle, a right-to-left swipe that
            // moves the pager toward its next item.
            host.drag("item_musicstore_header_banner", 0.8f, 0.5f, 0.2f, 0.5f);
        }
        host.touch("item_musicstore_header_banner", 0.5f, 0.5f);
    }
}
