/*
 * Starts the app from SplashActivity and checks where it lands: the first page on a fresh install,
 * and the main tabs when a login from an earlier run is stored.
 */
package com.ellefen.baisheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.register.FirstPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends JobTest {

    @Test
    public void firstStartLandsOnFirstPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FirstPageActivity first = waitForNext(splash, FirstPageActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startAfterALoginLogsInByItselfAndShowsTheTabs() {
        // The account is registered from another device, then logged in through the app so its
        // credentials are kept for the next start.
        Device phone = Device.register("other-phone", "小李", 0, 26);
        MainActivity main = logIn(phone.account, phone.password);
        main.finish();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity again = waitForNext(splash, MainActivity.class);
        // The automatic login opens the first tab, index 0.
        assertEquals(0, again.getCurrentIndex());
    }
}
