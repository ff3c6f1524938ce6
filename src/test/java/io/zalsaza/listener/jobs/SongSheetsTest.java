/*
 * Drives the app through a host logged in by MinePageTest.startLoggedIn to check the user's own
 * song sheets: creating one with a cover, name and labels, then opening, renaming and deleting it;
 * the checks that block saving; and adding a recommended song to a sheet. Each test opens its own
 * host, and openNewSheet is the shared path to an empty SongEditActivity. Assertions read the top
 * activity, the texts on screen and the toasts that ShadowToast recorded.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.MySongListActivity;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;
import io.zalsaza.listener.ui.activity.songlist.LabelChoiceActivity;
import io.zalsaza.listener.ui.activity.songlist.SongEditActivity;

/** My song sheets created with a cover and labels, edited, deleted; songs added to one. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongSheetsTest {

    /**
     * Returns the host with SongEditActivity on top, reached from the mine page through song_add
     * and then the toolbar's right button. The assertion stops a test early, before it types into
     * the wrong screen.
     */
    private static AppHost openNewSheet() {
        AppHost host = MinePageTest.startLoggedIn();
        host.scrollTo("song_add");
        host.click("song_add");
        host.click("toolbar_right");
        assertTrue(host.top() instanceof SongEditActivity);
        return host;
    }

    @Test
    public void createOpenEditAndDeleteASheet() {
        AppHost host = openNewSheet();
        // Clicking the cover layout is enough to give the sheet a cover. The validation test shows
        // that saving without one is refused with 请添加封面.
        host.click("songedit_cover_layout");
        host.type("songedit_name", "雨天听");
        host.click("songedit_label_layout");
        host.click("华语");
        host.click("流行");
        host.click("保存");
        host.click("songedit_save");
        // The count reads 2个歌单 after this save, so the logged-in account starts with one sheet and
        // the new one makes two.
        assertTrue(host.top() instanceof MySongListActivity);
        assertTrue(host.screenTexts().containsAll(Arrays.asList("2个歌单", "雨天听")));

        host.click("雨天听");
        assertTrue(host.top() instanceof SongSheetDetailActivity);
        host.click("编辑");
        host.type("songedit_name", "雨天再听");
        host.click("songedit_save");
        host.click("详情");
        assertTrue(host.screenTexts().containsAll(Arrays.asList("雨天再听", "华语", "流行")));
        host.back();

        // The drag runs across the row from 90% to 10% of its width at mid-height, and the touch
        // then lands at 89% across and 6% down the list. Together they remove the sheet, as the
        // count falling to 1个歌单 confirms.
        host.drag("雨天再听", 0.9f, 0.5f, 0.1f, 0.5f);
        host.touch("mysonglist_recycleview", 0.89f, 0.06f);
        assertTrue(host.screenTexts().contains("1个歌单"));
        assertFalse(host.screenTexts().contains("雨天再听"));
    }

    @Test
    public void sheetNameCoverAndLabelsAreCheckedBeforeSaving() {
        AppHost host = openNewSheet();
        host.click("songedit_save");
        // An empty sheet fails on its name before the cover is checked. Once a name is typed, the
        // same save fails on the missing cover.
        assertTrue(ShadowToast.showedToast("歌单名称不能为空"));
        host.type("songedit_name", "雨天听");
        host.click("songedit_save");
        assertTrue(ShadowToast.showedToast("请添加封面"));

        host.click("songedit_label_layout");
        host.click("保存");
        assertTrue(ShadowToast.showedToast("请选择标签"));
        // Four labels are picked, one over the limit, so saving the choice shows 最多只能选3个 and
        // LabelChoiceActivity stays on top.
        for (String label : new String[]{"华语", "流行", "安静", "学习"}) {
            host.click(label);
        }
        host.click("保存");
        assertTrue(ShadowToast.showedToast("最多只能选3个"));
        assertTrue(host.top() instanceof LabelChoiceActivity);
        // Back leaves the label screen without a valid choice, and the sheet still has no cover,
        // so another save leaves SongEditActivity on top.
        host.back();
        host.click("songedit_save");
        assertTrue(host.top() instanceof SongEditActivity);
    }

    @Test
    public void addASongToMySheet() {
        AppHost host = MinePageTest.startLoggedIn();
        host.click("乐库");
        host.scrollTo("每日为你推荐");
        host.click("每日为你推荐");
        host.click("music_item_menu");
        host.click("加到歌单");
        host.click("我的最爱");
        host.click("toolbar_right");
        assertTrue(ShadowToast.showedToast("添加成功!"));
        host.back();
        host.click("我的");
        host.scrollTo("song_add");
        // The screen texts are the assertion message, so a failure shows what was there. 3首 is
        // expected on the mine page once the recommended song has been added to 我的最爱.
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("3首"));
    }
}
