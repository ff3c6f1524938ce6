package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import io.zalsaza.listener.business.AccountManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;

/** The splash logs in again with the saved account; the drawer shows the member. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SavedAccountTest {

    /** Starts the app with the account 13800000001 saved, as after an earlier login: the splash logs it in. */
    static AppHost startLoggedIn() {
        AccountManager.saveAccount("13800000001", "123456", AccountTable.TYPE_NORMAL_LOGIN, "86");
        AppHost host = new AppHost();
        host.start();
        return host;
    }

    @Test
    public void splashLogsInWithTheSavedAccountAndTheDrawerShowsIt() {
        AppHost host = startLoggedIn();

        assertTrue(UserManager.getInstance().isLogin());
        host.click("main_leftmenu_switch");
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("测试用户甲"));
        assertTrue(host.screenTexts().contains("我的订单"));
    }
}
