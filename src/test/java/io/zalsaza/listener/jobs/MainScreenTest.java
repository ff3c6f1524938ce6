/*
 * Starts a logged-out host and checks that reading external storage is granted, that the 我的 tab
 * asks for a login, and that the drawer offers a login but no orders. From the drawer, Settings
 * opens without a login, while messages lead to LoginActivity, and back returns to MainActivity.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.MainActivity;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.activity.user.SettingsActivity;

/** MainActivity's tabs, the drawer when logged out, and the permissions it asks for. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    @Test
    public void tabsAndDrawerWhenLoggedOut() {
        AppHost host = new AppHost();
        host.start();
        assertEquals(PackageManager.PERMISSION_GRANTED, host.app.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE));

        host.click("我的");
        assertTrue(host.screenTexts().contains("请登录"));
        host.click("乐库");

        host.click("main_leftmenu_switch");
        assertTrue(host.screenTexts().contains("立即登录"));
        assertFalse(host.screenTexts().contains("我的订单"));
        host.click("设置");
        assertTrue(host.top() instanceof SettingsActivity);
        host.back();
        host.click("main_leftmenu_switch");
        host.click("我的消息");
        // Messages need a member, so a logged-out tap lands on the login screen; back from there
        // must return to MainActivity.
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        assertTrue(host.top() instanceof MainActivity);
    }
}
