/*
 * Covers downloads for a logged-in member. playDailySong logs in through MinePageTest, opens the
 * daily list and clicks a song; downloads then start from the lyric screen or from the album's
 * batch screen. Each download is checked three ways: by the toast, by the member's download count
 * read straight from the server's HTTP endpoint, and by the number of files under
 * Constants.URL_MUSIC_PATH. Later steps open the download list under 我的 to see running and
 * finished entries, play a downloaded file, add a batch to a sheet, and delete a batch. Each batch
 * action is also tried with nothing picked.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.DayNewSongRecommandActivity;
import io.zalsaza.listener.ui.activity.home.DownloadMoreActivity;
import io.zalsaza.listener.ui.activity.home.SongDownloadActivity;

/** A song and a batch downloaded, listed while running and when done, played from the file; batch add and delete. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadsTest {

    private static AppHost playDailySong(String song) {
        AppHost host = MinePageTest.startLoggedIn();
        host.click("乐库");
        // The daily entry has to be scrolled into view before it can be clicked.
        host.scrollTo("每日为你推荐");
        host.click("每日为你推荐");
        host.click(song);
        return host;
    }

    /** The member's download count as the server keeps it. */
    private static int serverDownloads(AppHost host) throws Exception {
        String url = host.server.baseUrl() + "/HeroPlatform/appmember/getDownNumInfoBymemberId?memberId="
                + UserManager.getInstance().getUserInfo().getMember().getMemberId();
        try (InputStream in = new URL(url).openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The regex keeps only the digits inside "data":"…"; for example,
            // {"code":0,"data":"5"} gives 5. If no such field is present, replaceAll leaves the
            // whole answer unchanged and parseInt throws.
            return Integer.parseInt(answer.replaceAll(".*\"data\":\"(\\d+)\".*", "$1"));
        }
    }

    private static int downloadedFiles() {
        String[] files = new File(Constants.URL_MUSIC_PATH).list();
        // File.list returns null when the folder does not exist yet, which counts as zero files.
        return files == null ? 0 : files.length;
    }

    @Test
    public void downloadTheNowPlayingSongRecordedListedAndPlayedFromTheFile() throws Exception {
        AppHost host = playDailySong("灯塔");
        host.back();
        host.click("bottom_menu_title");
        // Both counts are taken before the first download, so every later check compares against
        // them rather than against fixed numbers.
        int records = serverDownloads(host);
        int files = downloadedFiles();
        host.click("lyric_download");
        host.click("无损");
        // The lossless choice must be refused with a VIP toast and leave both counts unchanged;
        // the toast text doubles as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("需要开通VIP"));
        assertEquals(records, serverDownloads(host));
        assertEquals(files, downloadedFiles());

        host.click("lyric_download");
        host.click("标准");
        // showedToast looks at every toast shown so far, not only the latest, so a later toast
        // does not hide this one.
        assertTrue(ShadowToast.showedToast("正在下载..."));
        assertEquals(records + 1, serverDownloads(host));
        assertEquals(files + 1, downloadedFiles());

        host.back();
        host.click("我的");
        host.click("下载歌曲");
        assertTrue(host.screenTexts().contains("周明远-港湾"));
        host.click("灯塔");
        assertTrue(MusicPlayer.isPlaying());
        assertTrue(MusicPlayer.getPath(), MusicPlayer.getPath().startsWith(Constants.URL_MUSIC_PATH));
    }

    @Test
    public void batchDownloadListedInProgressThenDone() {
        AppHost host = playDailySong("晚风信");
        host.back();
        host.click("我的");
        host.click("下载歌曲");
        host.click("songdownload_downloading");
        final Activity downloads = host.top();
        final List<String> counts = new ArrayList<>();
        // The receiver copies the downloading screen's song-count label each time an
        // update_download_status broadcast arrives, so counts records the label at every step of
        // the batch.
        host.app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts.add(((TextView) downloads.findViewById(R.id.songdownloading_songsum)).getText().toString());
            }
        }, new IntentFilter("update_download_status"));

        host.click("bottom_menu_title");
        host.click("lyric_menu");
        host.click("查看专辑");
        host.click("批量");
        host.click("风起时");
        host.click("晚风信");
        host.click("download");
        host.click("标准");
        // At some broadcast, two songs must have been in progress at once, shown as "/2首".
        assertTrue(counts.toString(), counts.contains("/2首"));
        host.back();
        host.back();
        assertTrue(host.top() instanceof SongDownloadActivity);
        // Once the batch has finished, the running count must be back to "/0首".
        assertTrue(host.screenTexts().contains("/0首"));
        host.click("songdownload_downloaded");
        assertEquals(host.screenTexts().toString(), 2, Collections.frequency(host.screenTexts(), "林晓风-风起时"));
    }

    @Test
    public void batchSelectAllAfterPickingOneRecordsEachSongOnce() throws Exception {
        AppHost host = playDailySong("晚风信");
        host.click("bottom_menu_title");
        host.click("lyric_menu");
        host.click("查看专辑");
        host.click("批量");
        // songs is the album's full row count. Picking one song and then 全选 must record each song
        // once, so five songs raise the server count by exactly five, not six.
        int songs = ((ListView) host.find("listView")).getCount();
        int records = serverDownloads(host);
        host.click("晚风信");
        host.click("全选");
        host.click("download");
        host.click("标准");
        assertEquals(records + songs, serverDownloads(host));
    }

    @Test
    public void batchAddToSheetThenDeleteLeavesTheRest() {
        AppHost host = playDailySong("晚风信");
        host.click("批量");
        host.click("归港");
        host.click("山川与你");
        host.click("download_add_music_list");
        host.click("我的最爱");
        host.click("toolbar_right");
        assertTrue(ShadowToast.showedToast("添加成功!"));
        assertTrue(host.top() instanceof DownloadMoreActivity);
        host.click("download_delete");
        assertTrue(host.top() instanceof DayNewSongRecommandActivity);
        List<String> texts = host.screenTexts();
        assertFalse(texts.contains("归港") || texts.contains("山川与你"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("长夜故事", "晚风信", "灯塔")));
    }

    @Test
    public void batchWithNothingPickedIsRefused() {
        AppHost host = playDailySong("晚风信");
        host.click("批量");
        // The three batch actions are tried in turn on the same screen. Each must raise the same
        // toast, open no dialog and leave DownloadMoreActivity on top.
        for (String action : new String[]{"download", "download_add_music_list", "download_delete"}) {
            host.click(action);
            assertEquals("请选择歌曲", ShadowToast.getTextOfLatestToast());
            assertTrue(host.top() instanceof DownloadMoreActivity);
            assertEquals(null, host.topDialog());
        }
    }
}
