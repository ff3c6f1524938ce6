/*
 * Logs in with a saved account and submits feedback from the drawer, meeting the form's checks in
 * order: the network choice first, then the description, each reported by the latest toast. It
 * then opens the messages from the drawer, reads an official message, finds the submitted text in
 * the feedback thread and replies to it. Finally it opens the message centre directly with an
 * open: step to read a system notice.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.message.MessageDetailsActivity;
import io.zalsaza.listener.ui.activity.message.MessageSendActivity;

/** Feedback with its checks; official messages, the feedback thread and member notices. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackMessageJobsTest {

    @Test
    public void feedbackIsCheckedSentAndAnsweredInMessages() {
        AppHost host = SavedAccountTest.startLoggedIn();

        // With nothing chosen, the first check the form reports is the missing network choice.
        host.run("click:main_leftmenu_switch;click:意见反馈;click:feedback_confirm");
        assertEquals("请选择上网环境", ShadowToast.getTextOfLatestToast());
        host.run("click:feedback_network;click:网吧;click:feedback_device;click:安卓手机;click:feedback_confirm");
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        host.run("type:feedback_content=播放卡顿;type:feedback_country=中国;click:feedback_confirm;wait");
        assertEquals("提交建议成功！", ShadowToast.getTextOfLatestToast());

        host.run("click:main_leftmenu_switch;click:我的消息;wait;click:欢迎使用");
        assertTrue(host.top() instanceof MessageDetailsActivity);
        assertTrue(host.screenTexts().contains("欢迎来到音乐大厅，发现更多好音乐。"));
        host.run("back;click:msg_feedback;wait;click:意见反馈;wait");
        assertTrue(host.top() instanceof MessageSendActivity);
        assertTrue(host.screenTexts().contains("播放卡顿"));
        host.run("type:msg_send_content=谢谢;click:msg_send;wait");
        assertTrue(host.screenTexts().contains("谢谢"));

        host.run("open:MessageCenterActivity;wait;click:系统通知");
        assertTrue(host.top() instanceof MessageDetailsActivity);
        assertTrue(host.screenTexts().contains("欢迎注册，祝您聆听愉快。"));
    }
}
