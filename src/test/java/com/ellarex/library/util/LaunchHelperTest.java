/*
 * Robolectric tests of LaunchHelper. A parcelable passed to launch travels in the intent under one
 * fixed key and is read back by the started activity. launchFinish finishes a calling activity, or
 * from an Application starts the target in a new task.
 */
package com.ellarex.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchHelperTest {

    /**
     * A real subclass, public and static so Robolectric can instantiate it from the intent.
     */
    public static class TargetActivity extends Activity {
    }

    @Test
    public void theParameterReachesTheStartedActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LaunchHelper.getInstance().launch(activity, TargetActivity.class, new Point(3, 7));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), intent.getComponent().getClassName());
        // The fixed extra key that the helper writes to.
        assertEquals(new Point(3, 7), intent.getParcelableExtra("intent_key_common_parcelable"));
        TargetActivity target = Robolectric.buildActivity(TargetActivity.class, intent).create().get();
        // Round trip: getParcelableExtra on the target returns the same Point that launch put in.
        assertEquals(new Point(3, 7), LaunchHelper.getInstance().getParcelableExtra(target));
    }

    @Test
    public void launchFinishFinishesAnActivityAndStartsANewTaskFromTheApplication() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchHelper.getInstance().launchFinish(activity, TargetActivity.class);
        assertTrue(activity.isFinishing());
        // With no parameter the target finds no extra and gets null.
        assertNull(LaunchHelper.getInstance().getParcelableExtra(
                Robolectric.buildActivity(TargetActivity.class, shadowOf(activity).getNextStartedActivity()).create().get()));

        Application app = RuntimeEnvironment.getApplication();
        LaunchHelper.getInstance().launchFinish(app, TargetActivity.class, new Point(1, 2));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // An Application has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(new Point(1, 2), intent.getParcelableExtra("intent_key_common_parcelable"));
    }
}
