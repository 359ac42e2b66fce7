/*
 * Tests buying diamonds: from the my-diamond page, and from the purchase dialogs shown when a call
 * or gift needs more diamonds than the user has. No payment completes inside the app. Each test
 * marks the latest order paid on the backend, then reopens the diamond page and waits for the
 * balance to rise by the product bought. Failing payments are expected to show the failure dialog
 * while the order still exists.
 */
package com.ellefen.baisheng.ui.pay;

import static com.ellefen.baisheng.ui.pay.VipTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.pay.activity.MyDiamondActivity;
import com.ellefen.baisheng.ui.pay.activity.PayActivity;
import com.ellefen.baisheng.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

public class DiamondTest extends JobTest {

    /**
     * Opens the diamond page from the person tab. Returns once the product list exists, not once
     * it has rows.
     */
    static MyDiamondActivity openDiamonds(MainActivity main) {
        tap(main.findViewById(R.id.main_tab_person));
        waitUntil("my page", () -> main.findViewById(R.id.person_fragment_rl_mydiamond) != null);
        tap(main.findViewById(R.id.person_fragment_rl_mydiamond));
        MyDiamondActivity diamonds = waitForNext(main, MyDiamondActivity.class);
        // the loading view stands in for the content until the products arrive
        waitUntil("the product list", () -> diamonds.findViewById(R.id.mydiamond_activity_recyclerview) != null);
        return diamonds;
    }

    static View row(RecyclerView list, int position) {
        // position counts laid-out children, not adapter positions. The wait also requires an
        // adapter.
        waitUntil("rows", () -> list.getAdapter() != null && list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void balanceAndProductsOpenPaymentAndAPaidOrderRaisesTheBalance() {
        Device me = Device.register("other-phone", "小王", 0, 25);
        MainActivity main = logIn(me.account, me.password);
        MyDiamondActivity diamonds = openDiamonds(main);
        View first = row(diamonds.findViewById(R.id.mydiamond_activity_recyclerview), 0);
        // The first product is 60 diamonds at 6 yuan, and its price button opens the payment
        // screen.
        assertEquals("60钻石", text(first, R.id.mydiamond_list_item_tv_diamond_num));
        assertEquals("￥6", text(first, R.id.mydiamond_list_item_btn_diamond_num));
        tap(first.findViewById(R.id.mydiamond_list_item_btn_diamond_num));
        PayActivity pay = waitForNext(diamonds, PayActivity.class);
        assertEquals("购买60钻石", text(pay.getWindow().getDecorView(), R.id.pay_activity_tv_purchase_product));
        tap(pay.findViewById(R.id.pay_activity_rl_alipay));
        // The condition itself marks the order paid. It retries until the order created by the
        // Alipay tap exists on the backend.
        waitUntil("alipay order", () -> BackendServer.markLatestOrderPaid(me.userId));

        // A fresh diamond page reads the balance again: 0 + 60 = 60.
        MyDiamondActivity again = openDiamonds(main);
        View root2 = again.getWindow().getDecorView();
        waitUntil("new balance", () -> text(root2, R.id.mydiamond_activity_tv_dionmads).equals("60"));
    }

    /**
     * Opens the first user listed on the home screen. Waits until at least one row is laid out.
     */
    public static UserDetailActivity openFirstUser(MainActivity main) {
        RecyclerView users = main.findViewById(R.id.listfragment_recyclerview);
        waitUntil("users", () -> users != null && users.getChildCount() > 0);
        tap(users.getChildAt(0));
        return waitForNext(main, UserDetailActivity.class);
    }

    @Test
    public void callWithoutDiamondsOffersThePurchaseDialogPayingByWeChat() {
        Device her = Device.register("her-phone", "小美", 1, 22);
        her.post("http://server.example:9092/apolloplatform/setting/completeHostApply.json");
        Device me = Device.register("other-phone", "小王", 0, 25);
        UserDetailActivity detail = openFirstUser(logIn(me.account, me.password));
        View video = detail.findViewById(R.id.user_detail_tv_video);
        // The call buttons appear only after her price arrives.
        waitUntil("her price and call buttons", video::isShown);
        // one tap: each tap asks the backend and shows its own purchase dialog when the answer comes, so a second
        // tap's dialog could come after the payment's failure dialog and cover it
        tap(video);
        waitUntil("purchase dialog", () -> shownDialog(R.id.purchase_diamonds_btn_sure) != null);
        Dialog buy = shownDialog(R.id.purchase_diamonds_btn_sure);
        tap(buy.findViewById(R.id.purchase_diamonds_rl_weixin));
        tap(buy.findViewById(R.id.purchase_diamonds_btn_sure));
        // Choosing WeChat and confirming opens the WeChat pay entry screen.
        WXPayEntryActivity wx = waitForNext(detail, WXPayEntryActivity.class);
        assertEquals("60", wx.getIntent().getStringExtra("serviceName"));
        // 11 is the paySource this dialog passes. The test only checks that it arrives as sent.
        assertEquals(11, wx.getIntent().getIntExtra("paySource", 0));
        waitUntil("failure dialog", () -> shownDialog(R.id.pay_faild_btn_sure) != null);
        // The failure dialog is shown, yet the order was created, so marking it paid succeeds.
        assertTrue(BackendServer.markLatestOrderPaid(me.userId));
    }

    @Test
    public void giftWithoutDiamondsOffersThePurchaseDialog() {
        Device her = Device.register("her-phone", "小美", 1, 22);
        Device me = Device.register("other-phone", "小王", 0, 25);
        MainActivity main = logIn(me.account, me.password);
        UserDetailActivity detail = openFirstUser(main);
        // Taps again on every check until the gift dialog with its give button is up, because
        // early taps may land before the page can respond.
        waitUntil("gift dialog", () -> {
            tap(detail.findViewById(R.id.user_detail_iv_gift));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_give_gift_iv_give) != null;
        });
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_give_gift_iv_give));
        waitUntil("purchase dialog", () -> shownDialog(R.id.purchase_diamonds_recyclerview) != null);
        Dialog buy = shownDialog(R.id.purchase_diamonds_recyclerview);
        // Row 1 of the dialog's product list is the 300-diamond product. Tapping it selects that
        // product before the pay method is chosen.
        View second = row(buy.findViewById(R.id.purchase_diamonds_recyclerview), 1);
        assertEquals("300钻石", text(second, R.id.purchase_diamonds_item_tv_num));
        tap(second);
        tap(buy.findViewById(R.id.purchase_diamonds_rl_alipay));
        tap(buy.findViewById(R.id.purchase_diamonds_btn_sure));
        waitUntil("failure dialog", () -> shownDialog(R.id.pay_faild_btn_sure) != null);
        assertTrue(BackendServer.markLatestOrderPaid(me.userId));
        View root = openDiamonds(main).getWindow().getDecorView();
        // Paying the order from the gift dialog raises the balance from 0 to 300.
        waitUntil("new balance", () -> text(root, R.id.mydiamond_activity_tv_dionmads).equals("300"));
    }
}
