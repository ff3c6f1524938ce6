/*
 * Walks through VIP flows with a host logged in by SavedAccountTest.startLoggedIn: the VIP web
 * page reached from the side menu, an Alipay purchase that ends unpaid, adding, editing and
 * deleting a credit card, and listing and deleting an unpaid order. buyMonths is the shared path
 * into PayActivity, and VipPayRulesTest uses it too. The Alipay PayTask in use answers every
 * payment as unpaid, which is why purchases end with 支付失败 and leave unpaid orders.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.R;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.home.VipWebViewActivity;
import io.zalsaza.listener.ui.activity.pay.OrderListActivity;
import io.zalsaza.listener.ui.activity.pay.PayActivity;

/** The VIP page, buying VIP (unpaid), credit cards, orders. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipPayJobsTest {

    /** From the VIP center to PayActivity for this many months. */
    static void buyMonths(AppHost host, int months) {
        host.open("VIPCenterActivity", null);
        host.click("vip_btn");
        // The pay screen starts at one month, so each pay_add click after the first adds one
        // month. For example, months 3 gives two clicks, and months 1 gives none.
        for (int i = 1; i < months; i++) {
            host.click("pay_add");
        }
        host.click("pay_confirm");
    }

    @Test
    public void memberCenterOpensTheVipPage() {
        AppHost host = SavedAccountTest.startLoggedIn();
        host.click("main_leftmenu_switch");
        host.click("会员中心");
        assertTrue(host.top() instanceof VipWebViewActivity);
        assertTrue(host.screenTexts().contains("充值中心"));
        // Tapping layout makes the page run setMemberInfo with the member's data. lastScript reads
        // that script back from the WebView.
        host.click("layout");
        assertTrue(lastScript(host).startsWith("javascript:setMemberInfo("));

        // When the activity is opened with a link extra, the same tap evaluates no script, so
        // lastScript stays null.
        host.open(new Intent(host.app, VipWebViewActivity.class).putExtra("link", "https://example.org/vip.html"));
        host.click("layout");
        assertNull(lastScript(host));
    }

    /**
     * Returns the last javascript evaluated by the top activity's page_detail WebView, read
     * through Robolectric's shadow. It is null when no script has run.
     */
    private static String lastScript(AppHost host) {
        return shadowOf((WebView) host.top().findViewById(R.id.page_detail)).getLastEvaluatedJavascript();
    }

    @Test
    public void alipayPurchaseEndsUnpaid() {
        AppHost host = SavedAccountTest.startLoggedIn();
        buyMonths(host, 2);
        assertTrue(host.top() instanceof PayActivity);
        // Two months at 15 each give ￥30.0. The screen texts are the assertion message, so a
        // mismatch shows what the screen held.
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("￥30.0"));
        host.click("支付宝支付");
        host.click("pay");
        // The Alipay call reports the order as unpaid, so the app shows 支付失败 as its latest toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsAddEditDelete() {
        AppHost host = SavedAccountTest.startLoggedIn();
        buyMonths(host, 1);
        // The card is added from PayActivity, and pay then lists the saved cards, where the number
        // can be long-clicked for 编辑 or 删除.
        host.click("添加信用卡");
        host.type("add_card", "6222000011112222");
        host.type("add_validity", "2812");
        host.type("add_cvn", "123");
        host.type("add_billAddr", "北京");
        host.click("add_confirm");
        host.click("pay");
        host.longClick("6222000011112222");
        host.click("编辑");
        host.type("add_cvn", "456");
        host.type("add_billAddr", "上海");
        host.click("add_confirm");
        // The edited CVN 456 appears among the list texts, which shows the edit was saved.
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("456"));
        host.longClick("6222000011112222");
        host.click("删除");
        assertEquals("信用卡删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(host.screenTexts().contains("6222000011112222"));
    }

    @Test
    public void unpaidOrderListedAndDeleted() {
        AppHost host = SavedAccountTest.startLoggedIn();
        buyMonths(host, 1);
        host.click("支付宝支付");
        host.click("pay");
        // The two backs return to the main screen, whose side menu holds 我的订单.
        host.back();
        host.back();
        host.click("main_leftmenu_switch");
        host.click("我的订单");
        assertTrue(host.top() instanceof OrderListActivity);
        // The Alipay attempt left its one-month order unpaid, so it is listed under the 待支付 tab.
        host.click("待支付");
        host.click("VIP会员 1个月");
        host.click("删除");
        assertFalse(host.screenTexts().contains("VIP会员 1个月"));
    }
}
