/*
 * Checks that AutoSwipeRefreshLayout starts one refresh by itself after it is first attached and
 * stays refreshing, and that removing and re-adding the same instance does not start another.
 */
package com.ellarex.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoSwipeRefreshLayoutTest {

    @Test
    public void firesTheFirstRefreshByItselfOnlyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AutoSwipeRefreshLayout layout = new AutoSwipeRefreshLayout(activity);
        // A one-element array, so the lambda can increment the count.
        final int[] refreshes = new int[1];
        layout.setOnRefreshListener(() -> refreshes[0]++);

        root.addView(layout);
        // Idling the main looper lets any work queued after attachment run before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());

        root.removeView(layout);
        root.addView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // Re-attaching leaves the count at 1, so the automatic refresh happens once per instance.
        assertEquals(1, refreshes[0]);
    }
}
