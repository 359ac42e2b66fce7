/*
 * Checks how TabLayout reports clicks: a click on an unselected tab reaches its listener once, and
 * a click on the already selected tab is ignored. Each TabView becomes a FrameLayout holding the
 * title TextView first and, when a badge is given, the badge TextView second. The test adds all
 * tabs, sets the listener and then calls initialize, in that order.
 */
package com.ellarex.library.widget.tab;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellarex.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabLayoutTest {

    @Test
    public void clickSelectsATabOnceAndIgnoresTheSelectedOne() {
        TabLayout tabLayout = new TabLayout(RuntimeEnvironment.getApplication());
        ItemBadge badge = new ItemBadge("3", Color.WHITE, 10, Gravity.END);
        for (int i = 0; i < 3; i++) {
            tabLayout.addTabView(new TabView("tab" + i, R.drawable.shape_circle_red, R.drawable.shape_circle_red, i == 1 ? badge : null));
        }
        final List<Integer> selected = new ArrayList<>();
        tabLayout.setOnTabSelectedListener(selected::add);
        tabLayout.initialize();

        // The second click on tab 2 hits the selected tab and adds nothing; tab 0 is no longer
        // selected by then, so its click is reported and the list reads [2, 0].
        tabLayout.getChildAt(2).performClick();
        tabLayout.getChildAt(2).performClick();
        tabLayout.getChildAt(0).performClick();

        assertEquals("[2, 0]", selected.toString());
        assertEquals(3, tabLayout.getChildCount());
        assertEquals("tab2", ((TextView) ((FrameLayout) tabLayout.getChildAt(2)).getChildAt(0)).getText().toString());
        // Only tab 1 was given the badge, so only its FrameLayout has a second child, which reads
        // the badge text "3".
        TextView badgeView = (TextView) ((FrameLayout) tabLayout.getChildAt(1)).getChildAt(1);
        assertEquals("3", badgeView.getText().toString());
    }
}
