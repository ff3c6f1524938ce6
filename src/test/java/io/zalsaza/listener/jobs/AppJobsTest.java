/*
 * Exercises Settings, the cache cleaner and About on a freshly started host, checking results in
 * SharedHandler's stored values, on disk and in toasts. The first test changes settings, then
 * places one empty file in the HTTP cache folder and one in Glide's photo cache so that the clean
 * action has something to delete. The second test uses reflection on the server object to raise
 * the offered app version. It then follows the upgrade dialog through the download and reads the
 * last intent sent out of the app to check that it is an APK install.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.AdWebViewActivity;
import io.zalsaza.listener.util.SharedHandler;

/** Settings, cleaning the cache, and About: legal pages, sharing, the upgrade check and install. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppJobsTest {

    @Test
    public void settingsCleanCacheAndAbout() throws Exception {
        AppHost host = new AppHost();
        host.start();

        host.run("click:main_leftmenu_switch;click:设置;click:settings_listen_save;click:settings_wifi_net;"
                + "click:settings_wifi_net;click:关闭该功能;click:在线试听品质;click:onlin_wifi_03;back");
        // Each default passed here is the opposite of the expected value (false against true, true
        // against false, 0 against 2), so a key that was never written fails the check.
        assertTrue(SharedHandler.getShared().getBooleanValue("listen_save", false));
        assertFalse(SharedHandler.getShared().getBooleanValue("wifi_net", true));
        assertEquals(2, SharedHandler.getShared().getIntValue("wifi_pinz", 0));

        File http = new File(host.app.getCacheDir(), "HttpCache/journal");
        File image = new File(Glide.getPhotoCacheDir(host.app), "cover.0");
        for (File f : new File[] {http, image}) {
            f.getParentFile().mkdirs();
            // createNewFile returns false when the file is already there, so the exists check
            // keeps this assertion passing if a file is left from an earlier run.
            assertTrue(f.exists() || f.createNewFile());
        }
        host.run("back;click:main_leftmenu_switch;click:清除缓存;click:clear_btn");
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(http.exists());
        assertFalse(image.exists());

        host.run("back;click:main_leftmenu_switch;click:关于我们;click:服务条款;wait");
        assertTrue(host.top() instanceof AdWebViewActivity);
        host.run("back;click:分享给好友");
        assertNotNull(host.topDialog());
        host.run("back;click:检查更新;wait");
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        AppHost host = new AppHost();
        host.start();
        // the stand-in server offers version 2 (the app is version 1)
        Field store = host.server.getClass().getDeclaredField("mStore");
        store.setAccessible(true);
        Object st = store.get(host.server);
        Field cat = st.getClass().getDeclaredField("mCat");
        cat.setAccessible(true);
        Map<String, Object> app = (Map<String, Object>) ((Map<String, Object>) cat.get(st)).get("app");
        Object version = app.put("appVersion", 2);
        try {
            host.run("click:main_leftmenu_switch;click:关于我们;click:检查更新;wait");
            assertTrue(host.screenTexts().contains("发现新版本"));
            host.run("click:立即更新;wait;wait");
            assertTrue(host.screenTexts().contains("立即安装"));
            // The install intent is taken as the last entry of host.outside, so it must be the
            // most recent intent that left the app.
            Intent install = host.outside.get(host.outside.size() - 1);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://io.zalsaza.listener.fileprovider/apk/update.apk", install.getData().toString());
        } finally {
            app.put("appVersion", version); // the server is shared by this class's tests
        }
    }
}
