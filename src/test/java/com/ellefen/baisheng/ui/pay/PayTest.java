/*
 * Exercises the pay screen end to end against the backend test server, mostly through a
 * PayActivity that payForDiamonds reaches by registering a user, logging in and tapping the first
 * row of the diamond list. Each test taps a pay method and then checks the backend through
 * BackendServer.markLatestOrderPaid. Going by the asserts, that call returns true when the user's
 * latest order was still unpaid and marks it, and false on an immediate repeat, so a
 * true-then-false pair shows a fresh unpaid order was placed. The field me hands the registered
 * user to the test so its userId can be checked.
 */
package com.ellefen.baisheng.ui.pay;

import static com.ellefen.baisheng.ui.pay.VipTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.pay.activity.MyDiamondActivity;
import com.ellefen.baisheng.ui.pay.activity.PayActivity;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;
import com.ellefen.baisheng.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

public class PayTest extends JobTest {
    /**
     * Null until payForDiamonds or the H5 test registers the user, so read it only after one of
     * them.
     */
    private Device me;

    /**
     * Leaves the registered user in me as a side effect and returns the pay screen opened from the
     * first diamond row's amount button.
     */
    private PayActivity payForDiamonds() {
        me = Device.register("other-phone", "小王", 0, 25);
        MyDiamondActivity diamonds = DiamondTest.openDiamonds(logIn(me.account, me.password));
        View first = DiamondTest.row(diamonds.findViewById(R.id.mydiamond_activity_recyclerview), 0);
        tap(first.findViewById(R.id.mydiamond_list_item_btn_diamond_num));
        return waitForNext(diamonds, PayActivity.class);
    }

    @Test
    public void alipayOrdersAtTheBackendAndShowsTheFailureDialogAsItIsUnpaid() {
        PayActivity pay = payForDiamonds();
        tap(pay.findViewById(R.id.pay_activity_rl_alipay));
        // Polls until the latest shown dialog is the one that holds the failure confirm button,
        // because the order stays unpaid and the pay result arrives asynchronously.
        waitUntil("failure dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_faild_btn_sure) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pay_faild_btn_sure));
        // Back on the pay screen asks through the "doubleBtnDialog" fragment, and its sure button
        // keeps the screen open, as the next assert checks.
        tap(pay.findViewById(R.id.pay_activity_rl_back));
        View ask = dialog(pay, "doubleBtnDialog");
        tap(ask.findViewById(R.id.dialog_two_btn_sure));
        assertFalse(pay.isFinishing());
        // The backend is checked only after the dialogs, so the Alipay order must have been placed
        // before the failure showed.
        assertTrue(BackendServer.markLatestOrderPaid(me.userId));
        assertFalse(BackendServer.markLatestOrderPaid(me.userId));
    }

    @Test
    public void weChatAppPayOpensTheWeChatScreenOnceForRepeatedTapsAndAgainAfterAFailureOrAReturn() {
        PayActivity pay = payForDiamonds();
        // The tap made while offline fails and must not hold the screen as busy, so the first
        // online tap still orders.
        setOnline(false);
        tap(pay.findViewById(R.id.pay_activity_rl_wx_pay));
        setOnline(true);
        // Two quick online taps must open WXPayEntryActivity just once; waitForNext below takes
        // that single start.
        tap(pay.findViewById(R.id.pay_activity_rl_wx_pay));
        tap(pay.findViewById(R.id.pay_activity_rl_wx_pay));
        WXPayEntryActivity wx = waitForNext(pay, WXPayEntryActivity.class);
        Intent intent = wx.getIntent();
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals("60", intent.getStringExtra("serviceName"));
        assertEquals(6, intent.getIntExtra("paySource", 0));
        // One new unpaid order exists after the three taps.
        assertTrue(BackendServer.markLatestOrderPaid(me.userId));
        assertFalse(BackendServer.markLatestOrderPaid(me.userId));
        // After the WeChat screen has returned, a further tap opens it again and places another
        // unpaid order.
        tap(pay.findViewById(R.id.pay_activity_rl_wx_pay));
        waitForNext(pay, WXPayEntryActivity.class);
        assertTrue(BackendServer.markLatestOrderPaid(me.userId));
    }

    @Test
    public void weChatH5PayLoadsItsPageWithTheReferer() {
        me = Device.register("other-phone", "小王", 0, 25);
        RechargeActivity vip = VipTest.openVip(logIn(me.account, me.password));
        View first = vip.findViewById(R.id.dredge_vip_goods_first);
        waitUntil("products", () -> first.getVisibility() == View.VISIBLE);
        tap(first);
        PayActivity pay = waitForNext(vip, PayActivity.class);
        tap(pay.findViewById(R.id.pay_activity_rl_wx_pay));
        WebView web = pay.findViewById(R.id.wv_pay_h5);
        waitUntil("h5 page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("totalPay/h5pay.html?orderId=W"));
        // The page is loaded with the pay server's origin as Referer, and that header has to be
        // sent again when the page navigates.
        assertEquals("http://pay.server.example:9093", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // the page moves on to the pay step: the result dialog asks, and "failed" lets WeChat be tried again
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay?prepay_id=1");
        // Overriding the navigation to the pay step reloads with the same Referer.
        assertEquals("http://pay.server.example:9093", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_failure));
        assertFalse(pay.isFinishing());
        tap(pay.findViewById(R.id.pay_activity_rl_wx_pay));
        // Used as the wait condition, the call turns true once the new order exists, and it marks
        // that order paid in the same step.
        waitUntil("second order", () -> BackendServer.markLatestOrderPaid(me.userId));
        assertTrue(BackendServer.markLatestOrderPaid(me.userId));

        // back closes the result dialog, and lets WeChat be tried again too
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay?prepay_id=2");
        // The result dialog from the second pay step is kept, so the wait below can see it close.
        Dialog result = ShadowDialog.getLatestDialog();
        result.onBackPressed();
        // Waits for the dialog to be gone before tapping again, so the tap reaches the pay screen
        // and not the dialog.
        waitUntil("result dialog closed", () -> !result.isShowing());
        tap(pay.findViewById(R.id.pay_activity_rl_wx_pay));
        // A third order after back on the dialog shows that dismissing it also allows another
        // WeChat attempt.
        waitUntil("third order", () -> BackendServer.markLatestOrderPaid(me.userId));
    }
}
