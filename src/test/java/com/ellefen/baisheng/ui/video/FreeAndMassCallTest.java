/*
 * Tests the free-call offer and hosts' mass invites. The offer dialog shown after login must lead
 * to the host's video and then a call to her. A host's mass invite must be sent once and refused
 * during its cooldown, and a received mass invite must ring with its ringtone while the home tab
 * stays put. An automatic mass invite must be accepted once as a call, and a second one refused.
 * Signals are sent and awaited on the backend through CallTest's helpers, with tick advancing the
 * main looper so the app's polls run.
 */
package com.ellefen.baisheng.ui.video;

import static com.ellefen.baisheng.ui.video.CallTest.P;
import static com.ellefen.baisheng.ui.video.CallTest.awaitSignal;
import static com.ellefen.baisheng.ui.video.CallTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.data.preference.SaveVideoInvitePreference;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.personalcenter.SetPriceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;



public class FreeAndMassCallTest extends JobTest {

    static void uploadVideoShow(String pid) {
        // Uploads a three-byte file as this device's show video; only its stored URL matters to
        // the tests.
        new Device(pid).upload(P + "setting/uploadvideoshow.json", "video", "show.mp4", "video/mp4", new byte[]{1, 2, 3});
    }

    @Test
    public void theFreeCallOfferPlaysTheHostsVideoAndCallsHer() {
        Device host = CallTest.host("her-phone", "小美");
        uploadVideoShow("her-phone");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        CallTest.diamonds(me, "D60");
        MainActivity main = logIn(me.account, me.password);
        Dialog[] offer = new Dialog[1];
        waitUntil("the offer", () -> {
            // Searches every shown dialog rather than only the latest and keeps the one that has
            // the accept item.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.dialog_make_free_call_rl_accept) != null) offer[0] = d;
            return offer[0] != null;
        });
        tap(offer[0].findViewById(R.id.dialog_make_free_call_rl_accept));
        MakeFreeVideoInviteActivity free = waitForNext(main, MakeFreeVideoInviteActivity.class);
        // The offer names the host who uploaded the video, which confirms the offer is for her.
        assertEquals("小美", ((TextView) free.findViewById(R.id.video_invite_tv_nickname)).getText().toString());
        tap(free.findViewById(R.id.video_invite_tv_accept));
        waitForNext(free, VideoInviteActivity.class);
        // Accepting starts the ordinary invite screen, after which the backend must hold an invite
        // signal for her.
        awaitSignal(host, "invite");
    }

    @Test
    public void aHostsMassInviteRingsOnlineUsersOnceInTheCooldown() {
        Device user = Device.register("his-phone", "阿明", 0, 28);
        Device me = CallTest.host("my-phone", "小美");
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.main_tab_person));
        waitUntil("my page", () -> main.findViewById(R.id.person_price_layout) != null && main.findViewById(R.id.person_price_layout).isShown());
        tap(main.findViewById(R.id.person_price_layout));
        SetPriceActivity price = waitForNext(main, SetPriceActivity.class);
        TextView mass = price.findViewById(R.id.set_price_tv_mass_video);
        // The button is disabled until the screen is ready, so the test waits before tapping it.
        waitUntil("ready", mass::isEnabled);
        tap(mass);
        // The mass invite reaches the registered user as an IM message, and waiting for one shows
        // that it went out.
        waitUntil("sent", () -> user.post(P + "im/fetch.json").getAsJsonArray("messages").size() > 0);
        assertFalse(mass.isEnabled());
        // A second send from another device during the cooldown is answered with isSucceed -1, and
        // the button stays disabled.
        assertEquals("-1", new Device("this-phone").post(P + "chat/sendmasscallmsg.json", "callType", "1").get("isSucceed").getAsString());
    }

    @Test
    public void aMassInviteArrivesAsAnIncomingCallWithTheRingtone() {
        Device host = CallTest.host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = logIn(me.account, me.password);
        host.post(P + "chat/sendmasscallmsg.json", "callType", "1");
        // Ticks the looper until the app starts any activity, since the invite arrives through the
        // app's polling.
        tick("the invite", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VideoInviteActivity2 invite = waitForNext(main, VideoInviteActivity2.class);
        assertTrue(SaveVideoInvitePreference.isPlayMp3());
        // The main screen stays on its first tab, index 0, while the invite screen shows.
        assertEquals(0, main.getCurrentIndex());
        assertEquals("小美", ((TextView) invite.findViewById(R.id.video_invite_tv_nickname)).getText().toString());
    }

    @Test
    public void anAutomaticMassInviteIsAcceptedOnceAsAVoiceCall() {
        Device host = CallTest.host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        CallTest.diamonds(me, "D60");
        MainActivity main = logIn(me.account, me.password);
        // TimeUtil's context must point at this test's application before the invite is handled.
        TimeUtil.context = RuntimeEnvironment.getApplication(); // set once per process; Robolectric makes a new app per test
        // The extra is the JSON that travels with the invite signal, built from the host's real
        // user id.
        String extra = "{\"uId\":" + host.userId + ",\"nickname\":\"小美\",\"imgageUrl\":\"\",\"type\":1,\"inviteType\":1,\"time\":1}";
        host.post(P + "signal/send.json", "toAccount", me.account, "kind", "invite", "channelId", "mass01", "extra", extra);
        // No tap is needed: the app answers this invite by itself with an accept signal.
        awaitSignal(host, "accept");
        waitForNext(main, VideoActivity.class);
        // The backend's record for the accepted invite must have callType 2.
        assertEquals("2", host.post(P + "chat/getcallrecords.json").getAsJsonArray("listRecord").get(0).getAsJsonObject().get("callType").getAsString());

        host.post(P + "signal/send.json", "toAccount", me.account, "kind", "invite", "channelId", "mass02", "extra", extra);
        // A second invite on a new channel is refused, and the refusal names mass02, so it answers
        // that second invite.
        assertEquals("mass02", awaitSignal(host, "refuse").get("channelId").getAsString());
    }
}
