/*
 * Checks the user's own page against what the backend holds, for a host and for a paying member,
 * and holds helpers other person tests import. API and PAY are the backend and pay-server
 * endpoints. giftedHost and payingFan set up data by posting to the backend directly, and gift
 * asserts each send succeeds. backend reads a user's details from a phone with nobody logged in,
 * openMyPage logs in and waits for the page to show the nickname, and text reads a TextView on an
 * activity.
 */
package com.ellefen.baisheng.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.CommonWebActivity;
import com.ellefen.baisheng.ui.auto.AutoReplyActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.invite.RechargeParams;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;
import com.ellarex.library.util.LaunchHelper;
import com.ellefen.baisheng.ui.pay.activity.MyWalletActivity;
import com.ellefen.baisheng.ui.personalcenter.SetPriceActivity;
import com.ellefen.baisheng.ui.personalcenter.VideoShowActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import server.BackendServer;

public class MyPageTest extends JobTest {
    static final String API = "http://server.example:9092/apolloplatform/";
    static final String PAY = "http://pay.server.example:9093/apollopaycenter/totalPay/getAlipayOrder.pay";

    /** A host on another phone who received gifts worth the given diamonds (a multiple of 200) from a fan who paid for them. */
    static Device giftedHost(int diamonds) {
        Device host = Device.register("host-phone", "小美", 1, 22);
        host.post(API + "setting/completeHostApply.json");
        // Gifts are sent in units of 200 diamonds, so 3000 sends 15 gifts; integer division drops
        // any remainder.
        gift(payingFan(), host, "16", diamonds / 200);
        return host;
    }

    /** A user on another phone who bought 3280 diamonds. */
    static Device payingFan() {
        Device fan = Device.register("fan-phone", "小王", 0, 30);
        // Orders the D3280 service on the pay server and marks it paid straight away, so the fan
        // can afford the gifts.
        fan.post(PAY, "userId", String.valueOf(fan.userId), "serviceId", "D3280");
        BackendServer.markLatestOrderPaid(fan.userId);
        return fan;
    }

    static void gift(Device from, Device to, String giftId, int count) {
        // Every gift send must report beanStatus 1, otherwise the setup fails right here.
        assertEquals(1, from.post(API + "gift/sendgift.json", "remoteUid", String.valueOf(to.userId), "giftId", giftId,
                "count", String.valueOf(count)).get("beanStatus").getAsInt());
    }

    /** The user's details as the backend holds them, asked by a phone nobody is logged in on. */
    static JsonObject backend(Device user) {
        // A fresh Device with no login asks the backend, so the result does not depend on the
        // app's own session.
        return new Device("viewer-phone").post(API + "space/userinfo.json", "remoteUid", String.valueOf(user.userId)).getAsJsonObject("userDetail");
    }

    static MainActivity openMyPage(Device user, String nickname) {
        MainActivity main = logIn(user.account, user.password);
        tap(main.findViewById(R.id.main_tab_person));
        // Waits for the nickname as well as the view, so the profile has loaded before any field
        // is read.
        waitUntil("my page", () -> main.findViewById(R.id.person_user_name) != null
                && nickname.equals(((TextView) main.findViewById(R.id.person_user_name)).getText().toString()));
        return main;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void hostPageShowsWhatTheBackendHoldsAndOpensEachEntry() {
        Device host = giftedHost(3000);
        // Status 3 is what the page shows as do-not-disturb on, and turning the switch off sets it
        // back to 1, as the last wait checks.
        host.post(API + "setting/modifyuserstatus.json", "status", "3");
        // Only the video price is set to 20, so the voice field shows the backend's unchanged
        // value of 5.
        host.post(API + "setting/updatehostprice.json", "type", "1", "price", "20");
        MainActivity main = openMyPage(host, "小美");

        assertEquals("ID：" + host.account, text(main, R.id.person_user_id));
        assertEquals("300.0", text(main, R.id.person_account_balance));
        waitUntil("do-not-disturb shown", () -> ((Switch) main.findViewById(R.id.setting_switch)).isChecked());
        // A host sees the wallet entry but not the recharge entry.
        assertEquals(View.VISIBLE, main.findViewById(R.id.person_fragment_rl_mywallet).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.person_recharge).getVisibility());

        tap(main.findViewById(R.id.person_price_layout));
        SetPriceActivity price = waitForNext(main, SetPriceActivity.class);
        assertEquals("20", text(price, R.id.set_price_et_video));
        assertEquals("5", text(price, R.id.set_price_et_voice));
        tap(main.findViewById(R.id.person_fragment_rl_mywallet));
        waitForNext(main, MyWalletActivity.class);
        tap(main.findViewById(R.id.person_fragment_rl_myreceive));
        waitForNext(main, AutoReplyActivity.class);

        tap(main.findViewById(R.id.setting_switch));
        waitUntil("do-not-disturb off on the backend", () -> "1".equals(backend(host).getAsJsonObject("userBase").get("status").getAsString()));
    }

    @Test
    public void memberPageShowsVipDaysAndDiamondEntries() {
        Device user = Device.register("other-phone", "小李", 0, 26);
        // A paid V30 order is what makes the page show 30 VIP days remaining.
        user.post(PAY, "userId", String.valueOf(user.userId), "serviceId", "V30");
        BackendServer.markLatestOrderPaid(user.userId);
        MainActivity main = openMyPage(user, "小李");

        waitUntil("vip days", () -> "剩余30天".equals(text(main, R.id.person_fragment_tv_kaitong)));
        assertFalse(((Switch) main.findViewById(R.id.setting_switch)).isChecked());
        // A member without host status has neither the wallet nor the price entry.
        assertEquals(View.GONE, main.findViewById(R.id.person_fragment_rl_mywallet).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.person_price_layout).getVisibility());
        tap(main.findViewById(R.id.person_fragment_rl_refund));
        CommonWebActivity refund = waitForNext(main, CommonWebActivity.class);
        assertEquals("http://app.example:9092/xy/refund_help.jsp", shadowOf((WebView) refund.findViewById(R.id.common_web_view)).getLastLoadedUrl());
        tap(main.findViewById(R.id.person_fragment_ll_vip));
        RechargeActivity recharge = waitForNext(main, RechargeActivity.class);
        // The VIP entry starts RechargeActivity with RechargeParams whose pageType is 6.
        assertEquals(6, ((RechargeParams) LaunchHelper.getInstance().getParcelableExtra(recharge)).pageType);
        // not yet verified as a real person: the certification entry asks for the video show first
        tap(main.findViewById(R.id.person_fragment_ll_authentication));
        waitForNext(main, VideoShowActivity.class);
    }
}
