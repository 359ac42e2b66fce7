/*
 * Checks a call invite on a locked phone that reports vivo as its maker. The invite screen the app
 * starts cannot come up, so the app sets the ringtone flag and posts a notification with id 100.
 * Opening that notification clears the flag, removes the notification and sends MainActivity an
 * intent that opens the invite screen, whose accept answers the same channel. The maker is faked
 * by rewriting Build.MANUFACTURER and clearing CommonUtil's cached copy, and the real maker is put
 * back after every test.
 */
package com.ellefen.baisheng.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.preference.SaveVideoInvitePreference;
import com.ellefen.baisheng.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A vivo phone with its screen locked, where the invite screen cannot come up: the app rings and notifies. */
public class LockedRingTest extends JobTest {
    /**
     * Captured when each test instance is built, before any test changes it, so that restoreMaker
     * can put it back.
     */
    private final String maker = Build.MANUFACTURER;

    /** Plays the phone's maker; CommonUtil keeps the maker it read first, so it reads it again. */
    private static void maker(String name) {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", name);
        // Clearing the cached value makes CommonUtil read Build.MANUFACTURER again the next time
        // it is used.
        ReflectionHelpers.setStaticField(CommonUtil.class, "manufacturer", null);
    }

    @After
    public void restoreMaker() {
        // An @After method runs even when the test fails, so later tests in the same process see
        // the real maker.
        maker(maker);
    }

    @Test
    public void anInviteOnALockedVivoRingsAndItsNotificationOpensTheInviteThatAnswersTheCall() throws PendingIntent.CanceledException {
        maker("vivo");
        Application app = RuntimeEnvironment.getApplication();
        // The keyguard shadow tells the app that the screen is locked.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Device host = CallTest.host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        CallTest.diamonds(me, "D60");
        MainActivity main = logIn(me.account, me.password);

        String channel = ReceiveCallTest.ring(host, me);
        // The app posts the notification while handling the ring, so the looper is ticked until id
        // 100 exists.
        CallTest.tick("the notification", () -> shadowOf(notifications).getNotification(100) != null);
        // the locked screen keeps the invite screen the app starts from coming up
        assertEquals(VideoInviteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SaveVideoInvitePreference.isPlayMp3());
        Notification notification = shadowOf(notifications).getNotification(100);
        assertEquals("小美", shadowOf(notification).getContentTitle().toString());
        assertEquals("小美 邀请您一起视频...", shadowOf(notification).getContentText().toString());

        // Sending the content intent acts as the user tapping the notification, and idling lets
        // its handling run.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the notification clears the ringtone flag and cancels notification 100.
        assertFalse(SaveVideoInvitePreference.isPlayMp3());
        assertNull(shadowOf(notifications).getNotification(100));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // MainActivity is singleTask: Android hands the intent to the running one
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, opened);
        // The invite screen is started by MainActivity as it handles that intent.
        VideoInviteActivity invite = waitForNext(main, VideoInviteActivity.class);
        assertEquals("小美", ((TextView) invite.findViewById(R.id.video_invite_tv_nickname)).getText().toString());
        tap(invite.findViewById(R.id.video_invite_tv_accept));
        waitForNext(invite, VideoActivity.class);
        // The accept signal names the channel that the ring used, so the call answered is the one
        // that rang.
        assertEquals(channel, CallTest.awaitSignal(host, "accept").get("channelId").getAsString());
    }
}
