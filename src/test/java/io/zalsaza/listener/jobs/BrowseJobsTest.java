/*
 * Walks the logged-out screens of a freshly started host: daily songs, radio, rankings, new songs
 * and albums, and the mall. Each screen is reached by clicking a visible text or a view id.
 * Results are checked by the top activity's class, by the player's state, or by sees. sees gathers
 * texts from the top activity's decor view only, so texts in a dialog's own window are not
 * counted. Other test classes import it for the same check.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.AlbumDetailActivity;
import io.zalsaza.listener.ui.activity.home.AllSellAlbumActivity;
import io.zalsaza.listener.ui.activity.home.BestSellActivity;
import io.zalsaza.listener.ui.activity.home.NewSongExpressDetailActivity;
import io.zalsaza.listener.ui.activity.home.RankingDetailsActivity;
import io.zalsaza.listener.ui.activity.home.SingerActivity;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;

/**
 * Logged out: daily songs, radio, rankings, new releases, the mall; a
 * logged-out collect opens the login screen.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseJobsTest {

    @Test
    public void dailySongs() {
        AppHost host = start();
        host.scrollTo("每日为你推荐");
        host.click("每日为你推荐");
        sees(host, "每日推荐");
        RecyclerView list = (RecyclerView) host.find("daynewsongrecommand_recyclerview");
        // The check counts the adapter's data rather than visible rows, because a RecyclerView
        // binds only the rows that fit on screen.
        assertEquals(30, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size()); // of 38, by the day
    }

    @Test
    public void radioStationsPlay() {
        AppHost host = start();
        host.click("电台");
        sees(host, "心情", "场景", "曲风", "深夜电台", "快乐时光");
        host.click("快乐时光");
        assertTrue(host.top() instanceof LyricActivity);
        assertTrue(MusicPlayer.isPlaying());
    }

    @Test
    public void rankingsAndTheirDetails() {
        AppHost host = start();
        host.click("排行");
        sees(host, "01  港湾", "01  Paper Boats");
        host.click("01港湾");
        assertTrue(host.top() instanceof RankingDetailsActivity);
        sees(host, "港湾", "雨后花园", "星河");
        host.click("详情");
        sees(host, "按播放量排名，实时更新。");
    }

    @Test
    public void newSongsNewAlbumsAndFilmAlbums() {
        AppHost host = start();
        host.scrollTo("新歌速递");
        host.click("新歌速递");
        host.click("欧美");
        sees(host, "Paper Boats", "Orbit");
        host.back();
        host.click("新碟");
        assertTrue(host.top() instanceof NewSongExpressDetailActivity);
        sees(host, "雨后花园", "秋日书信");
        host.back();
        host.click("影视");
        host.click("长夜故事电影原声");
        assertTrue(host.top() instanceof AlbumDetailActivity);
        sees(host, "黎明之前");
        host.click("albumdetail_collection"); // logged out
        // A collect tapped while logged out must lead to LoginActivity.
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void mallScreens() {
        AppHost host = start();
        host.click("商城");
        sees(host, "音乐商城", "新 品 上 市", "外 国 音 乐 专 辑");
        host.click("musicmall_item_header_popular");
        assertTrue(host.top() instanceof BestSellActivity);
        sees(host, "本周排行", "累计排行", "数字专辑");
        host.back();
        host.click("musicmall_item_header_all");
        assertTrue(host.top() instanceof AllSellAlbumActivity);
        sees(host, "地区", "类别", "风格", "古典");
        host.back();
        host.click("musicmall_item_header_singer");
        assertTrue(host.top() instanceof SingerActivity);
    }

    /**
     * Each test begins from its own freshly started host.
     */
    private static AppHost start() {
        AppHost host = new AppHost();
        host.start();
        return host;
    }

    /** The texts show on the top screen (under any popup). */
    static void sees(AppHost host, String... texts) {
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        for (String text : texts) {
            // The failure message carries the whole list of shown texts so that a mismatch shows
            // what was actually there.
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }
}
