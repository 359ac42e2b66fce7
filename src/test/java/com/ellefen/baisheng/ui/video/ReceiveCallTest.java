/*
 * Drives the incoming video-call path with a second device as the caller. ring() has the host post
 * a dial and then an invite signal, and ringing() waits for the app to queue an activity start and
 * takes the VideoInviteActivity it leads to. One test answers with diamonds and goes on into
 * VideoActivity. Another answers without diamonds, reaches the purchase dialog and then refuses.
 * The last lets the invite screen go by unanswered while the app is stopped, and expects the
 * invite to be offered again when the main activity restarts.
 */
package com.ellefen.baisheng.ui.video;

import static com.ellefen.baisheng.ui.video.CallTest.P;
import static com.ellefen.baisheng.ui.video.CallTest.awaitSignal;
import static com.ellefen.baisheng.ui.video.CallTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.data.preference.SaveVideoInvitePreference;
import com.ellefen.baisheng.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class ReceiveCallTest extends JobTest {

    /** The host dials the app's user and rings through the signalling; returns the channel. */
    static String ring(Device host, Device me) {
        // The empty string makes + join the ids as text: host 12 and me 34 give "1234", not 46.
        // The accept signal must echo exactly this string.
        String channel = host.userId + "" + me.userId;
        host.post(P + "chat/calldial.json", "remoteUid", String.valueOf(me.userId), "callType", "1", "fromType", "1");
        host.post(P + "signal/send.json", "toAccount", me.account, "kind", "invite", "channelId", channel, "extra",
                "{\"uId\":" + host.userId + ",\"nickname\":\"小美\",\"imgageUrl\":\"\",\"type\":0,\"inviteType\":0,\"time\":" + System.currentTimeMillis() + "}");
        return channel;
    }

    static VideoInviteActivity ringing(Activity from) {
        // Peeking at the application's queue of started intents leaves the intent there for the
        // next step to take.
        tick("ringing", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return waitForNext(from, VideoInviteActivity.class);
    }

    @Test
    public void anIncomingCallRingsAndIsAnswered() {
        Device host = CallTest.host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        // Without this step, as in the next test, accepting brings up the buy prompt instead of
        // VideoActivity.
        CallTest.diamonds(me, "D60");
        MainActivity main = logIn(me.account, me.password);
        String channel = ring(host, me);
        VideoInviteActivity invite = ringing(main);
        awaitSignal(host, "received");
        assertEquals("小美", ((TextView) invite.findViewById(R.id.video_invite_tv_nickname)).getText().toString());
        // isPlayMp3 is true while the invite rings and must turn false once accepting opens
        // VideoActivity.
        assertTrue(SaveVideoInvitePreference.isPlayMp3());
        tap(invite.findViewById(R.id.video_invite_tv_accept));
        VideoActivity video = waitForNext(invite, VideoActivity.class);
        assertEquals(channel, awaitSignal(host, "accept").get("channelId").getAsString());
        assertFalse(SaveVideoInvitePreference.isPlayMp3());
        assertEquals("小美", ((TextView) video.findViewById(R.id.video_tv_nickname)).getText().toString());
    }

    @Test
    public void answeringWithoutDiamondsAsksToBuyAndRefusingTellsTheCaller() {
        Device host = CallTest.host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = logIn(me.account, me.password);
        ring(host, me);
        VideoInviteActivity invite = ringing(main);
        tap(invite.findViewById(R.id.video_invite_tv_accept));
        waitUntil("the buy prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.purchase_diamonds_btn_sure) != null);
        // This checks the invite's own shadow, not the application's. Nothing may be started from
        // the invite screen, so VideoActivity stays closed without diamonds.
        assertNull(shadowOf(invite).peekNextStartedActivity());

        tap(invite.findViewById(R.id.video_invite_tv_refuse));
        awaitSignal(host, "refuse");
        assertTrue(invite.isFinishing());
        // This test makes only one call, so the first entry of listRecord is that call, whatever
        // order the server lists records in.
        waitUntil("recorded", () -> host.post(P + "chat/getcallrecords.json").getAsJsonArray("listRecord").get(0)
                .getAsJsonObject().get("outcome").getAsString().equals("refused"));
    }

    /** The home-key receiver is kept in a static, which outlives Robolectric's application of this test. */
    @After
    public void forgetHomeWatcher() throws ReflectiveOperationException {
        // The field is private and static. setAccessible opens it, and the null instance argument
        // to set addresses the static.
        Field homeWatcher = BaseApplication.class.getDeclaredField("homeWatcher");
        homeWatcher.setAccessible(true);
        homeWatcher.set(null, null);
    }

    @Test
    public void anInviteMissedInTheBackgroundIsOfferedAgainOnReturn() {
        Device host = CallTest.host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = logIn(me.account, me.password);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and stopping every resumed activity through Instrumentation puts the app in the
        // background before the call arrives.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(a);
            instrumentation.callActivityOnStop(a);
        }
        ring(host, me);
        tick("ringing", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Unlike the peek just above, getNextStartedActivity removes the invite intent from the
        // queue, and the screen is built from that intent by hand.
        ActivityController<VideoInviteActivity> missed = Robolectric.buildActivity(VideoInviteActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create();
        CallTest.onTop(missed.get());
        missed.start().resume().pause().stop();
        CallTest.onTop(main);
        // Only onStart is delivered to main, not onResume, so the start alone must bring the
        // invite back.
        instrumentation.callActivityOnStart(main);
        VideoInviteActivity again = waitForNext(main, VideoInviteActivity.class);
        assertEquals("小美", ((TextView) again.findViewById(R.id.video_invite_tv_nickname)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.video_invite_tv_accept).getVisibility());
    }
}
