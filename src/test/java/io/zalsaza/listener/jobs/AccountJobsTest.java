/*
 * Drives login and logout through one session on a freshly started host, each step string being a
 * semicolon-separated list of commands that AppHost.run performs in order. A phone login is tried
 * with no password, a wrong one and the right one, each outcome read from the latest toast, the
 * top activity or the drawer's texts. After logging out from the drawer, a second number logs in
 * through login_other, and the member's name is read back from UserManager.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.MainActivity;
import io.zalsaza.listener.ui.activity.login.LoginActivity;

/** Log in by phone (its checks) and by other account; log out. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    /**
     * Only the most recent toast is read, so each assertion has to follow the action that raised
     * it with no other toast in between.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logInByPhoneWithItsChecksByOtherAccountAndLogOut() {
        AppHost host = new AppHost();
        host.start();

        host.run("click:main_leftmenu_switch;click:立即登录;type:login_user=13800000001;click:login");
        assertEquals("密码不能为空", toast());
        assertTrue(host.screenTexts().contains("+86"));
        host.run("type:login_password=000000;click:login;wait");
        assertEquals("登录失败：账号或密码错误", toast());
        assertTrue(host.top() instanceof LoginActivity);
        host.run("type:login_password=123456;click:login;wait;click:main_leftmenu_switch");
        assertTrue(host.screenTexts().contains("测试用户甲"));

        host.run("click:退出登录");
        assertFalse(UserManager.getInstance().isLogin());

        host.run("click:main_leftmenu_switch;click:立即登录;click:login_other;type:login_user=13800000002;"
                + "type:login_password=123456;click:login;wait");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("测试用户乙", UserManager.getInstance().getUserInfo().getMember().getMemberName());
    }
}
