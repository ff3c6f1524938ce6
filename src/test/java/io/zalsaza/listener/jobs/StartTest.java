/*
 * Starts a fresh host with no saved account and checks the launch path: SplaceActivity is launched
 * first, and MainActivity ends on top with its pager on page 1. MusicService is still reachable
 * once the splash has closed, and no user is logged in.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.MusicService;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostContextImpl;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.MainActivity;
import io.zalsaza.listener.ui.activity.home.SplaceActivity;

/** The splash starts the player, and the app opens on the music hall. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void splashStartsThePlayerAndOpensTheMusicHall() {
        AppHost host = new AppHost();
        host.start();

        // started lists activity classes in launch order, so index 0 is the first activity the app
        // opened.
        assertEquals(SplaceActivity.class, host.started.get(0));
        assertTrue(host.top() instanceof MainActivity);
        // Page index 1 of main_viepager, the second page, is the music hall the app must open on.
        assertEquals(1, ((ViewPager) host.find("main_viepager")).getCurrentItem());
        assertNotNull(HostContextImpl.service(MusicService.class));
        // The splash unbound when it closed without losing the service.
        assertFalse(ShadowToast.showedToast("服务链接失败"));
        // This test saves no account before starting, so the app has to come up logged out.
        assertFalse(UserManager.getInstance().isLogin());
    }
}
