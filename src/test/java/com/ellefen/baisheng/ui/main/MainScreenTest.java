/*
 * Tests the main screen after login. One test taps each bottom tab and checks both the index
 * MainActivity reports and which fragment is added and not hidden. The other sets up a host with a
 * video show and a VIP viewer, then checks the work done at startup: the VIP mark, the say-hello
 * and free-call dialogs, the greeting reaching the backend, and the product and gift data cached
 * in preferences.
 */
package com.ellefen.baisheng.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.PayWay;
import com.ellefen.baisheng.data.preference.GiftPreference;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.ui.follow.FollowFragment;
import com.ellefen.baisheng.ui.homepage.HomepageFragment;
import com.ellefen.baisheng.ui.message.MessageFragment;
import com.ellefen.baisheng.ui.personalcenter.PersonFragment;
import com.google.gson.Gson;

import org.junit.Test;

import server.BackendServer;

public class MainScreenTest extends JobTest {

    private static final String P = "http://server.example:9092/apolloplatform/";

    @Test
    public void tabsSwitchTheirFragmentsWithPersonAtIndexFour() {
        Device phone = Device.register("other-phone", "小李", 0, 26);
        MainActivity main = logIn(phone.account, phone.password);
        assertTrue(shown(main) instanceof HomepageFragment);
        // tabs, expected and index are parallel arrays: entry i is the tab tapped, the fragment
        // class that must then be shown, and the index getCurrentIndex must return.
        int[] tabs = {R.id.main_tab_follow, R.id.main_tab_message, R.id.main_tab_person, R.id.main_tab_home};
        Class<?>[] expected = {FollowFragment.class, MessageFragment.class, PersonFragment.class, HomepageFragment.class};
        // Person is index 4 and message is index 3. No tapped tab maps to index 2.
        int[] index = {1, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            // Runs pending main-looper work, including the fragment transaction the tap queued,
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(index[i], main.getCurrentIndex());
            // The failure message is the shown fragment's class name, so a mismatch names what was
            // actually displayed.
            assertTrue(shown(main).getClass().getSimpleName(), expected[i].isInstance(shown(main)));
        }
    }

    @Test
    public void startUpLoadsShowVipOfferHelloAndAFreeCallAndKeepProductsAndGifts() throws Exception {
        // A host with an uploaded video show exists before login, so the startup dialogs have
        // someone to present.
        Device host = Device.register("host-phone", "小美", 1, 22);
        host.post(P + "setting/completeHostApply.json");
        uploadVideoShow(host);
        Device phone = Device.register("other-phone", "小李", 0, 26);
        // The viewer buys V30 and the order is marked paid, so the VIP label must appear after
        // login.
        phone.post("http://pay.server.example:9093/apollopaycenter/totalPay/getAlipayOrder.pay", "userId", String.valueOf(phone.userId), "serviceId", "V30");
        BackendServer.markLatestOrderPaid(phone.userId);
        MainActivity main = logIn(phone.account, phone.password);
        waitUntil("vip shown", () -> main.findViewById(R.id.main_tv_vip).getVisibility() == View.VISIBLE);
        // Both dialogs must be up together before the hello dialog is answered.
        waitUntil("the hello and free-call dialogs", () -> shownDialog(R.id.say_hello_btn_sure) != null
                && shownDialog(R.id.dialog_make_free_call_rl_accept) != null);
        tap(shownDialog(R.id.say_hello_btn_sure).findViewById(R.id.say_hello_btn_sure));
        // A fresh Device asks for the day-hot list. It must come back empty once the greeting has
        // been handled by the backend.
        waitUntil("greeted", () -> new Device("this-phone").post(P + "search/bydayhot.json").getAsJsonArray("searchUserList").size() == 0);
        waitUntil("products and gifts", () -> PayPreference.getDiamondInfo() != null && PayPreference.getGiftData() != null);
        // The cached diamond info is JSON. It must parse into PayWay and hold at least one pay
        // option.
        assertFalse(new Gson().fromJson(PayPreference.getDiamondInfo(), PayWay.class).getDictPayList().isEmpty());
        assertNotNull(GiftPreference.getPicInfo("1"));
    }

    /**
     * Returns the first fragment that is added and not hidden, or null if none is.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static void uploadVideoShow(Device host) {
        // The upload's JSON response must mention videoUrl, otherwise setup stops here.
        assertTrue(host.upload(P + "setting/uploadvideoshow.json", "video", "show.mp4", "video/mp4", new byte[]{1, 2, 3})
                .toString().contains("videoUrl"));
    }
}
