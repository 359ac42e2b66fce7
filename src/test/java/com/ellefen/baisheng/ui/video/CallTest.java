/*
 * Shared call helpers, plus end-to-end tests of a paid video call placed from a host's profile:
 * ringing, accepting, per-minute charging, the heartbeat cut-off, the buy prompt on a short
 * balance, and a refusal. The other call tests use the static helpers. host registers and approves
 * a host, diamonds buys an order and marks it paid, onTop and tick supply Android's task list and
 * passing time, awaitSignal polls the backend's signal queue, and detailOf opens a user's profile
 * through search. call plays both sides of a call and stores the channel in a field that the
 * hang-up test reads afterwards.
 */
package com.ellefen.baisheng.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.follow.FindUserActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import server.BackendServer;

public class CallTest extends JobTest {
    static final String P = "http://server.example:9092/apolloplatform/";

    static Device host(String pid, String nickname) {
        // Approved through completeHostApply so that other users can place video calls to her.
        Device host = Device.register(pid, nickname, 1, 24);
        host.post(P + "setting/completeHostApply.json");
        return host;
    }

    public static void diamonds(Device d, String serviceId) {
        d.post("http://pay.server.example:9093/apollopaycenter/totalPay/getAlipayOrder.pay", "userId", String.valueOf(d.userId), "serviceId", serviceId);
        // The order is created through the pay center and then marked paid directly on the
        // backend, with no real payment; after serviceId D60 the tests read a balance of 60.
        BackendServer.markLatestOrderPaid(d.userId);
    }

    /** Robolectric lists no running task: tell the app which of its screens is on top, as Android does. */
    static void onTop(Activity a) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Replaces the whole task list with one task, so only the last activity passed here counts
        // as on top.
        task.topActivity = a.getComponentName();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Waits while the app's polls run: each round lets a second of the main looper's clock pass. */
    static void tick(String what, java.util.function.BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each check first advances the main looper by one second so the app's delayed polls
            // and timers run; a condition that needs N seconds of app time takes about N rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    static JsonObject awaitSignal(Device d, String kind) {
        // A one-element array lets the lambda hand its result out, because a lambda cannot assign
        // a local variable.
        JsonObject[] got = new JsonObject[1];
        tick("signal " + kind, () -> {
            // Polls as the given device and skips signals of other kinds in the same reply; if
            // several match, the last one wins.
            for (JsonElement e : d.post(P + "signal/poll.json").getAsJsonArray("signals")) {
                if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) got[0] = e.getAsJsonObject();
            }
            return got[0] != null;
        });
        return got[0];
    }

    static int myDiamonds() {
        // Reads the balance of this-phone's account from the counts field of userBean.
        return new Device("this-phone").post(P + "setting/myinfo.json").getAsJsonObject("userDetail")
                .getAsJsonObject("userBean").get("counts").getAsInt();
    }

    /** Opens the home page's search and finds the user there. */
    public static UserDetailActivity detailOf(MainActivity main, Device user) {
        tap(main.findViewById(R.id.homepage_rl_search));
        // Waits for the search screen that the tap started, then searches on it.
        return detailOf(waitForNext(main, FindUserActivity.class), user);
    }

    /** Finds the user by account on the search screen, which opens the user's detail. */
    public static UserDetailActivity detailOf(FindUserActivity find, Device user) {
        ((EditText) find.findViewById(R.id.find_user_activity_et_id)).setText(user.account);
        tap(find.findViewById(R.id.find_user_activity_btn_find));
        UserDetailActivity detail = waitForNext(find, UserDetailActivity.class);
        // The nickname is filled in when the profile arrives, so a non-empty nickname marks the
        // detail as loaded and callers may read its fields at once.
        waitUntil("the detail", () -> ((TextView) detail.findViewById(R.id.user_detail_tv_nickname)).getText().length() > 0);
        return detail;
    }

    /**
     * The channel of the last call placed by call, read afterwards by the hang-up test; it is null
     * until call runs.
     */
    private String channel;

    /** I log in and call the host from her profile; she joins the channel and accepts. */
    private VideoActivity call(Device host, Device me) {
        UserDetailActivity detail = detailOf(logIn(me.account, me.password), host);
        tap(detail.findViewById(R.id.user_detail_tv_video));
        VideoInviteActivity invite = waitForNext(detail, VideoInviteActivity.class);
        // Reports the invite screen as the top task before her answer arrives.
        onTop(invite);
        JsonObject ring = awaitSignal(host, "invite");
        // Her side learns the channel from the invite signal, then joins it, records the answer
        // and sends accept to my account.
        channel = ring.get("channelId").getAsString();
        host.post(P + "rtc/channel.json", "channel", channel, "uid", String.valueOf(host.userId), "in", "1");
        host.post(P + "chat/callanswer.json", "remoteUid", String.valueOf(me.userId), "callType", "1");
        host.post(P + "signal/send.json", "toAccount", me.account, "kind", "accept", "channelId", channel);
        // The accept signal is what moves my invite screen on; tick keeps the looper running until
        // that screen starts the next one.
        tick("accepted", () -> shadowOf(invite).peekNextStartedActivity() != null);
        return waitForNext(invite, VideoActivity.class);
    }

    @Test
    public void callHostRingsAcceptedChargedAndRecorded() {
        Device host = host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        diamonds(me, "D60");
        VideoActivity video = call(host, me);
        // Charging starts once the call connects: the 60 bought diamonds drop below 60 for the
        // first minute.
        waitUntil("charged", () -> myDiamonds() < 60);
        int left = myDiamonds();
        // A full minute of looper time brings the next per-minute charge, which must lower the
        // balance again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil("charged again", () -> myDiamonds() < left);
        tap(video.findViewById(R.id.video_tv_hang_up));
        waitUntil("left", () -> host.post(P + "rtc/channel.json", "channel", channel, "uid", String.valueOf(host.userId), "in", "1")
                .getAsJsonArray("uids").size() == 1);
        JsonObject record = host.post(P + "chat/getcallrecords.json").getAsJsonArray("listRecord").get(0).getAsJsonObject();
        // A call that was hung up is recorded with the outcome ended.
        assertEquals("ended", record.get("outcome").getAsString());
    }

    @Test
    public void aCallerWhoCanPayOneMinuteOnlyIsCutOffAtTheNextHeartbeat() {
        Device host = host("her-phone", "小美");
        // A price of 60 against the 60 bought diamonds means the first minute spends them all: 60
        // minus 60 is 0, which leaves nothing for the second minute.
        host.post(P + "setting/updatehostprice.json", "price", "60", "type", "1");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        diamonds(me, "D60");
        VideoActivity video = call(host, me);
        waitUntil("the first minute paid", () -> myDiamonds() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After a minute of looper time, the next heartbeat finds no balance and the call screen
        // finishes on its own.
        waitUntil("cut off", video::isFinishing);
        JsonObject record = host.post(P + "chat/getcallrecords.json").getAsJsonArray("listRecord").get(0).getAsJsonObject();
        assertEquals("ended", record.get("outcome").getAsString());
    }

    @Test
    public void shortBalanceGetsTheBuyPromptAndARefusalEndsTheRinging() {
        Device host = host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        UserDetailActivity detail = detailOf(logIn(me.account, me.password), host);
        tap(detail.findViewById(R.id.user_detail_tv_video));
        // With no diamonds, calling opens the buy dialog, recognised by its confirm button,
        // instead of ringing; the next assert checks that no screen started.
        waitUntil("the buy prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.purchase_diamonds_btn_sure) != null);
        assertNull(shadowOf(detail).peekNextStartedActivity());

        diamonds(me, "D60");
        tap(detail.findViewById(R.id.user_detail_tv_video));
        VideoInviteActivity invite = waitForNext(detail, VideoInviteActivity.class);
        String channel = awaitSignal(host, "invite").get("channelId").getAsString();
        host.post(P + "signal/send.json", "toAccount", me.account, "kind", "refuse", "channelId", channel);
        // The refuse signal ends the ringing: the invite screen finishes and shows the refused
        // toast.
        tick("refused", invite::isFinishing);
        assertEquals(invite.getString(R.string.video_invite_refused), ShadowToast.getTextOfLatestToast());
        // A refused call charges nothing, so all 60 diamonds remain.
        assertEquals(60, myDiamonds());
    }
}
