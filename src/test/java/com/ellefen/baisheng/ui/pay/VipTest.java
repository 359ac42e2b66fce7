/*
 * Covers the VIP recharge page and holds helpers the pay tests share: openVip goes from the main
 * screen's person tab to RechargeActivity, dialog finds a fragment by tag and returns its view,
 * and text reads a TextView under a root. The tests check the product slots and the sale
 * countdown, the back prompt that keeps a non-VIP user on the page until a paid order restores
 * their VIP days, and the unread-message banner, which follows the main screen's badge count.
 */
package com.ellefen.baisheng.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.pay.activity.PayActivity;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;

import java.time.Duration;

import org.junit.Test;

import server.BackendServer;

public class VipTest extends JobTest {

    /**
     * The VIP row exists only after the person fragment has built its view, so the tab tap is
     * followed by a wait before the row is tapped.
     */
    static RechargeActivity openVip(MainActivity main) {
        tap(main.findViewById(R.id.main_tab_person));
        waitUntil("my page", () -> main.findViewById(R.id.person_fragment_ll_vip) != null);
        tap(main.findViewById(R.id.person_fragment_ll_vip));
        return waitForNext(main, RechargeActivity.class);
    }

    /**
     * Polls the support fragment manager until a fragment with the tag is added, then returns its
     * view, which Android leaves null until the fragment has created it.
     */
    public static View dialog(FragmentActivity activity, String tag) {
        waitUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    /**
     * Throws if the id is missing under the root or is not a TextView, which fails the test at
     * once.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void vipPageShowsProductsAndOpensPayment() {
        Device me = Device.register("other-phone", "小王", 0, 25);
        RechargeActivity vip = openVip(logIn(me.account, me.password));
        View first = vip.findViewById(R.id.dredge_vip_goods_first);
        // Products arrive asynchronously, so wait for the first slot to show before reading any
        // names.
        waitUntil("products", () -> first.getVisibility() == View.VISIBLE);
        assertEquals("30天VIP", text(first, R.id.dredge_vip_goods_tv_name));
        assertEquals("90天VIP", text(vip.findViewById(R.id.dredge_vip_goods_second), R.id.dredge_vip_goods_tv_name));
        // a sale runs, so the third slot offers the sale product with its countdown
        assertEquals("180天VIP", text(vip.findViewById(R.id.dredge_vip_goods_vip), R.id.dredge_vip_goods_tv_name));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.dredge_vip_tv_countdown).getVisibility());
        tap(first);
        PayActivity pay = waitForNext(vip, PayActivity.class);
        // The pay screen carries the tapped product's price and label, read from the window's
        // decor view.
        assertEquals("30", text(pay.getWindow().getDecorView(), R.id.pay_activity_tv_purchase_money));
        assertEquals("购买30VIP", text(pay.getWindow().getDecorView(), R.id.pay_activity_tv_purchase_product));
    }

    @Test
    public void backAsksToStayUntilAPaidOrderMakesMeVip() {
        Device me = Device.register("other-phone", "小王", 0, 25);
        MainActivity main = logIn(me.account, me.password);
        RechargeActivity vip = openVip(main);
        // Back on the recharge page opens "alert_dialog", and its positive button keeps the user
        // on the page, as the next assert checks.
        vip.onBackPressed();
        tap(dialog(vip, "alert_dialog").findViewById(R.id.library_alert_positive));
        assertFalse(vip.isFinishing());
        View first = vip.findViewById(R.id.dredge_vip_goods_first);
        waitUntil("products", () -> first.getVisibility() == View.VISIBLE);
        tap(first);
        PayActivity pay = waitForNext(vip, PayActivity.class);
        tap(pay.findViewById(R.id.pay_activity_rl_alipay));
        // Marks the Alipay order paid as soon as the backend holds it.
        waitUntil("alipay order", () -> BackendServer.markLatestOrderPaid(me.userId));

        RechargeActivity again = openVip(main);
        // until my VIP days have come back, back still asks
        waitUntil("back leaves", () -> {
            tap(again.findViewById(R.id.recharge_activity_rl_back));
            return again.isFinishing();
        });
        // Switching tabs away and back makes the person page show the VIP days again, which the
        // wait then polls for.
        tap(main.findViewById(R.id.main_tab_home));
        tap(main.findViewById(R.id.main_tab_person));
        waitUntil("VIP days", () -> text(main.getWindow().getDecorView(), R.id.person_fragment_tv_kaitong).equals("剩余30天"));
    }

    @Test
    public void unreadBannerShowsOnlyWithUnreadMessages() {
        Device me = Device.register("other-phone", "小王", 0, 25);
        Device her = Device.register("her-phone", "小美", 1, 22);
        MainActivity main = logIn(me.account, me.password);
        RechargeActivity vip = openVip(main);
        // With no messages the banner stays GONE.
        assertEquals(View.GONE, vip.findViewById(R.id.ll_unread_info).getVisibility());

        // The second user greets the first through the backend directly, which gives the first
        // user one unread message.
        her.post("http://server.example:9092/apolloplatform/msg/sayhello.json", "remoteUid", String.valueOf(me.userId));
        tap(main.findViewById(R.id.main_tab_message));
        // the push stand-in polls every few seconds on the main looper's clock
        waitUntil("unread count", () -> {
            // Each poll advances the main looper clock by one second so the periodic unread check
            // gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return main.findViewById(R.id.main_tv_badge).getVisibility() == View.VISIBLE;
        });
        // A freshly opened VIP page reads the unread count now known to the main screen.
        RechargeActivity again = openVip(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_unread_info).getVisibility());
        assertEquals("你有1条未读消息，请查看", text(again.getWindow().getDecorView(), R.id.tv_unread_info));
        // Moving to the home tab first makes the final wait prove that the banner tap itself
        // selects the message tab, index 3.
        tap(main.findViewById(R.id.main_tab_home));
        tap(again.findViewById(R.id.tv_unread_info));
        assertTrue(again.isFinishing());
        waitUntil("message tab", () -> main.getCurrentIndex() == 3);
    }
}
