/*
 * Covers the singer list and a singer's page. pagesAndLettersJump adds singers, pages through the
 * list and taps the letter sidebar at computed heights. filtersThenFollowASinger narrows the list
 * by region and sex, then follows and unfollows on the detail page, checking member 10001's follow
 * list read through StandInState.memberList.
 */
package io.zalsaza.listener.jobs;

import static io.zalsaza.listener.jobs.BrowseJobsTest.sees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;

/** Singers by filter, A-Z and page; a singer's songs, accompaniments, albums and bio; follow. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SingerJobsTest {

    /** 15 more singers make 27: page 1 holds 20, page 2 loads at the list's end; letters jump. */
    @Test
    public void pagesAndLettersJump() {
        AppHost host = new AppHost();
        StandInState.addSingers(host, 15);
        host.start();
        host.click("歌手");
        RecyclerView list = (RecyclerView) host.find("singer_recycleview");
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount()); // header, page 1, load-more row
        sees(host, "Artist 01");

        list.scrollToPosition(21); // the load-more row shows and asks for page 2
        host.waitForWork();
        list.scrollToPosition(28); // page 2 is short; the next, empty, ends the list
        host.waitForWork();
        // 27 singers, the 12 present before plus the 15 added, now sit between the header and the
        // end row.
        assertEquals(1 + 27 + 1, list.getAdapter().getItemCount());
        sees(host, "周明远", "没有更多数据");

        // The sidebar is split into 27 equal bands, and touching the middle of band i, at (i +
        // 0.5) / 27 of its height, picks that band: band 0 here, band 23 and band 4 below.
        host.touch("singer_sidebar", 0.5f, 0.5f / 27); // A
        sees(host, "Artist 01");
        // After the jump to A, a singer listed under a later letter is off screen.
        misses(host, "周明远");
        host.touch("singer_sidebar", 0.5f, 23.5f / 27); // X
        sees(host, "星野遥");
        host.touch("singer_sidebar", 0.5f, 4.5f / 27); // E
        sees(host, "Emma Reed");
    }

    @Test
    public void filtersThenFollowASinger() {
        AppHost host = SavedAccountTest.startLoggedIn();
        host.click("歌手");
        host.click("内地");
        host.click("男");
        sees(host, "林晓风");
        sees(host, "高原");
        misses(host, "陈雨桐");
        misses(host, "周明远");

        host.click("林晓风");
        assertTrue(host.top() instanceof SingerDetailActivity);
        sees(host, "歌曲/6");
        sees(host, "晚风信");
        host.click("singer_detail_singer_focus");
        sees(host, "已关注");
        sees(host, "1521  粉丝");
        // The member's follow list now holds singer 101, and the second tap removes it again.
        assertTrue(StandInState.memberList(host, "10001", "follows").contains("101"));
        host.click("singer_detail_singer_focus");
        sees(host, "+关注");
        assertFalse(StandInState.memberList(host, "10001", "follows").contains("101"));

        host.click("伴奏");
        sees(host, "风起时（伴奏）");
        host.click("专辑");
        sees(host, "夜航");
        host.click("详情");
        sees(host, "内地流行男歌手，擅长抒情慢歌。");
    }

    /**
     * Fails with every screen text in the message when the given text is visible.
     */
    private static void misses(AppHost host, String text) {
        assertFalse(text + " in " + host.screenTexts(), host.screenTexts().contains(text));
    }
}
