/*
 * Logs in with a saved account and works through member actions: browsing sheets by category,
 * collecting and uncollecting a sheet and an album, commenting on the album, and commenting on and
 * liking a song. Each collect toggle is checked two ways. One is the drawable resource the
 * button's image was created from, read through Robolectric's shadow; the other is member 10001's
 * list on the server, read through StandInState.memberList. Both comment forms are first sent
 * empty to meet their checks.
 */
package io.zalsaza.listener.jobs;

import static io.zalsaza.listener.jobs.BrowseJobsTest.sees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.R;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.AlbumCommentActivity;
import io.zalsaza.listener.ui.activity.home.AlbumDetailActivity;
import io.zalsaza.listener.ui.activity.home.CommentActivity;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;
import io.zalsaza.listener.ui.activity.home.SongSheetTypeActivity;

/** As a member: song sheets, an album and its comments, song comments. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberJobsTest {

    @Test
    public void sheetsByCategoryAndCollect() {
        AppHost host = SavedAccountTest.startLoggedIn();
        host.click("歌单");
        host.click("华语");
        assertTrue(host.top() instanceof SongSheetTypeActivity);
        sees(host, "影视金曲", "华语流行精选");
        host.back();
        host.click("安静的午后");
        assertTrue(host.top() instanceof SongSheetDetailActivity);
        sees(host, "安静的午后", "歌曲", "详情");

        // Two clicks toggle the sheet: the first sets tgyyshoucang and adds 504 to likeCatalogs,
        // and the second restores tgyshoucang and removes 504.
        host.click("collect");
        assertEquals(R.drawable.tgyyshoucang, icon(host, "collect"));
        assertTrue(StandInState.memberList(host, "10001", "likeCatalogs").contains("504"));
        host.click("collect");
        assertEquals(R.drawable.tgyshoucang, icon(host, "collect"));
        assertFalse(StandInState.memberList(host, "10001", "likeCatalogs").contains("504"));
    }

    @Test
    public void albumCollectAndComments() {
        AppHost host = SavedAccountTest.startLoggedIn();
        host.scrollTo("新碟");
        host.click("新碟");
        host.click("秋日书信");
        assertTrue(host.top() instanceof AlbumDetailActivity);
        sees(host, "落叶");
        host.click("albumdetail_collection");
        assertEquals(R.drawable.zjyshoucang, icon(host, "albumdetail_collection"));
        assertTrue(StandInState.memberList(host, "10001", "likeAlbums").contains("206"));
        host.click("albumdetail_collection");
        assertEquals(R.drawable.zjshoucang, icon(host, "albumdetail_collection"));
        assertFalse(StandInState.memberList(host, "10001", "likeAlbums").contains("206"));
        host.click("详情");
        sees(host, "专辑介绍");

        host.click("albumdetail_recommit");
        assertTrue(host.top() instanceof AlbumCommentActivity);
        host.click("album_comment_send");
        // An empty album comment is refused with a toast, whereas the song comment below reports
        // its empty check as the field's error.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        host.type("album_comment_content", "好专辑");
        host.click("album_comment_send");
        sees(host, "好专辑", "测试用户甲");
    }

    @Test
    public void songCommentsPostedAndPraised() {
        AppHost host = SavedAccountTest.startLoggedIn();
        host.click("华语流行精选");
        host.click("item_songsheetsonglist_more"); // the first song, 风起时
        host.click("评论");
        assertTrue(host.top() instanceof CommentActivity);
        sees(host, "风起时", "测试用户乙", "前奏一响就爱上了。", "同感！");
        ListView replies = (ListView) host.find("comment_reply_list"); // 同感！ quotes the first
        assertEquals(1, replies.getAdapter().getCount());

        EditText field = (EditText) host.find("写评论..."); // the rows' texts share its id
        host.click("comment_send");
        // getError may return null; String.valueOf turns that into "null", so the assertion fails
        // with a readable message instead of throwing.
        assertEquals("评论内容不能为空", String.valueOf(field.getError()));
        host.type("写评论...", "很好听");
        host.click("comment_send");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        sees(host, "很好听", "测试用户甲");
        TextView like = (TextView) host.find("comment_like"); // the newest comment's
        assertEquals("0", like.getText().toString());
        host.click("comment_like");
        assertEquals("1", ((TextView) host.find("comment_like")).getText().toString());
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, read through
     * Robolectric's shadow, so the collected and uncollected states compare as plain resource ids.
     */
    private static int icon(AppHost host, String view) {
        return shadowOf(((ImageView) host.find(view)).getDrawable()).getCreatedFromResId();
    }
}
