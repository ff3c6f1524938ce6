/*
 * Logs in with the saved account and edits the profile reached through the drawer's avatar. The
 * sex is set both ways and read back from the member held by UserManager, an avatar is picked from
 * the gallery and uploaded, and a new phone is bound once a code is fetched.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.netapi.bean.UserInfo;

/** The profile's sex written and read back, the avatar from the gallery, a phone bound with a code. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobsTest {

    private static UserInfo member() {
        // Reads the member as UserManager holds it after the latest load.
        return UserManager.getInstance().getUserInfo().getMember();
    }

    @Test
    public void sexReadsBackAvatarUploadsAndPhoneBinds() {
        AppHost host = SavedAccountTest.startLoggedIn();
        // Script that reopens the profile editor; it is appended after each change so the shown
        // sex comes from a fresh load.
        String editor = "click:main_leftmenu_switch;click:menu_head_icon;wait";

        host.run(editor);
        assertTrue(host.screenTexts().contains("男"));
        host.run("click:info_sex_layout;click:女;wait;back;" + editor);
        // The test expects 女 to be stored as 1 and 男 as 2.
        assertEquals(1, member().getMemberSex());
        assertTrue(host.screenTexts().contains("女"));
        host.run("click:info_sex_layout;click:男;wait;back;" + editor);
        assertEquals(2, member().getMemberSex());
        assertTrue(host.screenTexts().contains("男"));

        // the first pick waits for the storage permission, then goes on
        host.run("click:info_head_layout;click:从相册中选;wait");
        assertTrue(member().getMemberPhoto(), member().getMemberPhoto().contains("/upload/"));

        host.run("back;open:EditPhoneActivity;type:edit_phome=13900000009;click:edit_confirm");
        // Confirming without a code is refused with a toast, before any code is fetched.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        host.run("click:edit_get_yzm;wait;click:edit_confirm;wait");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", member().getMemberMobile());
    }
}
