/*
 * Walks registration and password reset with their input checks, reading each check from the
 * latest toast. A fetched verification code is filled into the code field, so a wrong code typed
 * over it fails and fetching a new one succeeds. Each flow ends by logging in through the drawer
 * with the new credentials.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;

/** Register and reset a password with a verification code and their checks; each then logs in. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterJobsTest {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void logIn(AppHost host, String phone, String password) {
        // type: fills a field by id, and the trailing wait lets the login request finish before
        // the caller checks the result.
        host.run("click:main_leftmenu_switch;click:立即登录;type:login_user=" + phone
                + ";type:login_password=" + password + ";click:login;wait");
    }

    @Test
    public void registerAndResetWithTheirChecksThenLogIn() {
        AppHost host = new AppHost();
        host.start();

        // A seven-digit number fails the phone format check before any code is requested.
        host.run("open:RegisterActivity;type:register_user=1390000;click:register_get_yzm");
        assertEquals("手机号格式错误", toast());
        host.run("type:register_user=13900000005;type:register_password=654321;click:register");
        assertEquals("验证码不能为空", toast());
        host.run("click:register_get_yzm;wait;time:3");
        // the code is filled in and the button counts down from 60 s
        assertEquals(6, ((TextView) host.find("register_yzm")).length());
        // Three seconds after the fetch the countdown is expected to read below 58.
        assertTrue(Integer.parseInt(((TextView) host.find("register_get_yzm")).getText().toString()) < 58);
        host.run("type:register_yzm=12;click:register;wait");
        assertEquals("注册失败：验证码错误", toast());
        // A fresh code replaces the wrong one typed over it, so the same register tap now
        // succeeds.
        host.run("click:register_get_yzm;wait;click:register;wait");
        assertEquals("注册成功：", toast());
        logIn(host, "13900000005", "654321");
        assertTrue(UserManager.getInstance().isLogin());

        host.run("click:main_leftmenu_switch;click:退出登录;open:ForgetPasswordActivity;"
                + "type:forget_user=13800000002;click:forget_get_yzm;wait;click:forget_confirm");
        assertEquals("密码不能为空", toast());
        // With the password filled, the code check is the next one to fail.
        host.run("type:forget_password=777777;type:forget_yzm=1;click:forget_confirm;wait");
        assertEquals("修改密码失败：验证码错误", toast());
        host.run("click:forget_get_yzm;wait;click:forget_confirm;wait");
        assertEquals("修改密码成功：", toast());
        logIn(host, "13800000002", "777777");
        assertEquals("测试用户乙", UserManager.getInstance().getUserInfo().getMember().getMemberName());
    }
}
