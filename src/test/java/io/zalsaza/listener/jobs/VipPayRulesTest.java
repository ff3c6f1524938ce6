/*
 * Checks the rules that buying VIP rests on: the order amount is months times 15, a refused card
 * payment leaves an unpaid order, a card's validity survives an edit, unpaid orders appear only
 * under 待支付 and can be deleted, and a paid member is offered the music package. Every test except
 * the last starts from SavedAccountTest.startLoggedIn. VipPayJobsTest.buyMonths leads to
 * PayActivity, and addCard goes on from there to the card list.
 */
package io.zalsaza.listener.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.zalsaza.listener.business.AccountManager;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.host.AppHost;
import io.zalsaza.listener.host.HostRunner;
import io.zalsaza.listener.ui.activity.pay.PayActivity;
import io.zalsaza.listener.ui.activity.pay.PayConfirmActivity;
import io.zalsaza.listener.ui.activity.user.VIPCenterActivity;

/** The rules buying VIP, credit cards and orders rest on: the amount, unpaid orders, the card validity, the order tabs, VIP. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipPayRulesTest {

    /** From PayActivity: adds a card, then opens the card list. */
    private static void addCard(AppHost host, String number, String validity) {
        host.click("添加信用卡");
        host.type("add_card", number);
        host.type("add_validity", validity);
        host.type("add_cvn", "123");
        host.type("add_billAddr", "北京");
        host.click("add_confirm");
        // Clicking pay lists the saved cards. A test then clicks the number to pay with that card,
        // or long-clicks it to edit it.
        host.click("pay");
    }

    @Test
    public void severalMonthsReachTheServerAtTheirAmountAndEndUnpaid() {
        AppHost host = SavedAccountTest.startLoggedIn();
        VipPayJobsTest.buyMonths(host, 3);
        addCard(host, "6222000033330001", "2812");
        host.click("6222000033330001");
        assertTrue(host.top() instanceof PayConfirmActivity);
        // Three months at 15 each give ¥45.0 on the confirm screen.
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("¥45.0"));
        host.click("confirm");
        // the server took 3 × 15 as the order's price and refused only the payment
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().matches("信用卡支付失败：支付未完成，订单\\d+待支付"));
        // A refused card payment returns to PayActivity. In paidMemberSeesTheMusicPackage, a
        // successful payment returns to VIPCenterActivity instead.
        assertTrue(host.top() instanceof PayActivity);
    }

    @Test
    public void validitySurvivesAnEdit() {
        AppHost host = SavedAccountTest.startLoggedIn();
        VipPayJobsTest.buyMonths(host, 1);
        addCard(host, "6222000033330002", "2812");
        host.longClick("6222000033330002");
        host.click("编辑");
        // The edit changes only the bill address. add_validity must show the stored 2812 both
        // before and after it, so the update neither drops nor alters the validity.
        assertEquals("2812", ((TextView) host.find("add_validity")).getText().toString());
        host.type("add_billAddr", "上海");
        host.click("add_confirm");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        host.longClick("6222000033330002");
        host.click("编辑");
        assertEquals("2812", ((TextView) host.find("add_validity")).getText().toString());
    }

    @Test
    public void unpaidOrderListedUnderWaitingAndDeleted() {
        AppHost host = SavedAccountTest.startLoggedIn();
        VipPayJobsTest.buyMonths(host, 4);
        addCard(host, "6222000033330003", "2812");
        host.click("6222000033330003");
        host.click("confirm");
        host.back();
        host.open("OrderListActivity", null);
        // The list opens showing 已支付, and the unpaid four-month order must not appear there.
        assertTrue(host.screenTexts().contains("已支付"));
        assertFalse(host.screenTexts().contains("VIP会员 4个月"));
        host.click("待支付");
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("VIP会员 4个月"));
        // Four months at 15 each give ¥60.00. The order list shows two decimals, where the confirm
        // screen showed ¥45.0 with one.
        assertTrue(host.screenTexts().contains("¥60.00"));
        host.click("VIP会员 4个月");
        host.click("删除");
        assertFalse(host.screenTexts().contains("VIP会员 4个月"));
        host.back();
        // Reopening the order list and finding the order still gone shows that the deletion
        // outlived the screen it was made on.
        host.open("OrderListActivity", null);
        host.click("待支付");
        assertFalse(host.screenTexts().contains("VIP会员 4个月"));
    }

    @Test
    public void paidMemberSeesTheMusicPackage() {
        // The account is saved before the host starts, and the test builds its own host, so that
        // billing can be set on its server before start.
        AccountManager.saveAccount("13800000002", "123456", AccountTable.TYPE_NORMAL_LOGIN, "86");
        AppHost host = new AppHost();
        // test code only: the stand-in server's billing pays this test's orders
        host.server.setBilling((memberId, orderId, type, months, amount, payType, cardId) -> true);
        try {
            host.start();
            host.open("VIPCenterActivity", null);
            assertTrue(host.screenTexts().contains("您还不是黄钻会员"));
            host.click("vip_btn");
            // With no pay_add clicks, pay_confirm buys a single month.
            host.click("pay_confirm");
            addCard(host, "6222000033330004", "2812");
            host.click("6222000033330004");
            host.click("confirm");
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            // A paid order returns to the VIP center, which then offers 开通音乐包 and 续费.
            assertTrue(host.top() instanceof VIPCenterActivity);
            assertTrue(host.screenTexts().toString(), host.screenTexts().contains("开通音乐包"));
            assertTrue(host.screenTexts().contains("续费"));
            host.click("开通音乐包");
            // The music package's pay screen shows a price of ￥8.00.
            assertTrue(host.screenTexts().toString(), host.screenTexts().contains("￥8.00"));
            host.click("pay_confirm");
            assertTrue(host.screenTexts().contains("购买音乐包"));
        } finally {
            // Clearing billing in finally undoes the override even when an assertion above fails.
            host.server.setBilling(null);
        }
    }
}
