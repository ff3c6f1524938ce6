/*
 * Runs searches from the main screen's search button. An empty term is refused, a hot word plays a
 * song result, a typed term finds a sheet, and the history lists both terms until it is cleared
 * from the list and from shared preferences. A second test opens the song menu on one specific
 * result row and deletes it, checking that the other rows and the play queue stay.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;

/** A hot word and a typed term search; song, sheet results; the history added and cleared. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest {

    @Test
    public void hotWordAndTypedTermSearchAndHistoryClears() {
        AppHost host = new AppHost();
        host.start();

        // Pressing enter on an empty field only raises a toast.
        host.run("click:main_leftmenu_search;enter:search_edit");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        host.run("click:风起时;wait;click:林晓风·风起时;wait");
        assertTrue(MusicPlayer.isPlaying());
        host.run("click:bottom_menu_title;wait;click:lyric_quality");
        assertTrue(host.screenTexts().contains("选择歌曲品质"));

        host.run("back;back;type:search_edit=午后;enter:search_edit;wait;click:歌单;wait;click:安静的午后;wait");
        assertTrue(host.top() instanceof SongSheetDetailActivity);
        assertTrue(host.screenTexts().contains("安静的午后"));

        host.run("back;back");
        // Two history entries, the hot word and the typed term, with the latest search in position
        // 0.
        assertEquals(2, ((ListView) host.find("search_listview")).getCount());
        assertEquals("午后", ((ListView) host.find("search_listview")).getItemAtPosition(0));
        host.run("click:清除历史");
        assertEquals(0, ((ListView) host.find("search_listview")).getCount());
        // Clearing also removes the stored history key, not just the rows.
        assertFalse(host.app.getSharedPreferences("io.zalsaza.listener.ui.activity.search.SearchActivity.searcheyword",
                Context.MODE_PRIVATE).contains("duonao.player.history.strs.0113"));
    }

    /** The song menu's 删除 takes the row it was opened on, and from the queue only that song. */
    @Test
    public void songMenuDeleteTakesItsOwnRow() {
        AppHost host = PlaybackJobsTest.playDaily(true);
        int queued = MusicPlayer.getQueue().length;
        // A menu is opened and closed on the first result before the menu used below.
        host.run("click:main_leftmenu_search;type:search_edit=林晓风;enter:search_edit;wait;click:music_item_menu;back");
        View row = host.find("风起时（伴奏）");
        // Climbs from the matched text view to the RecyclerView's direct child, so the menu button
        // found next is the one in this row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.music_item_menu).performClick();
        host.waitForWork();
        host.click("删除");
        assertTrue(host.screenTexts().contains("风起时"));
        assertFalse(host.screenTexts().contains("风起时（伴奏）"));
        // Deleting a search result leaves the play queue length and the playing song as they were.
        assertEquals(queued, MusicPlayer.getQueue().length);
        assertEquals("晚风信", PlaybackJobsTest.title(host));
    }
}
