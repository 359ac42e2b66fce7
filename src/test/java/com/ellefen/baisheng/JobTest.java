/*
 * Base class for tests that drive the app's screens under Robolectric with a paused main looper.
 * BackendServer is started before and stopped after each test. The phone's ANDROID_ID is set and
 * runtime permissions are granted, so startup screens do not stop at permission prompts. Helpers
 * wait for asynchronous work by idling the looper in a loop (waitUntil), follow activity starts
 * (waitForNext), tap only shown views, and search views, dialogs and fragments. logIn chains these
 * from the splash screen to MainActivity.
 */
package com.ellefen.baisheng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.ui.login.LoginActivity;
import com.ellefen.baisheng.ui.SplashActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.register.FirstPageActivity;

import server.BackendServer;

/** Base of the job tests: the backend stand-in runs in-process with fresh state for each test. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {

    @Before
    public void startBackend() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // this phone's ANDROID_ID, the device id the app sends as its pid (Robolectric's phone has none)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
        // Granted up front so screens that check these permissions proceed as if the user had
        // allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopBackend() throws ReflectiveOperationException {
        BackendServer.stop();
        // this test's screens stay subscribed to the process-wide EventBus: drop them, so that the next test's
        // events reach only its own screens
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        // setAccessible lets the field be read by reflection whatever its declared access.
        subscribers.setAccessible(true);
        // The subscribers are copied into a new list first, because unregister changes the same
        // map while the loop runs.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Holds the network info taken away by setOnline(false), so that setOnline(true) can put the
     * same object back; it is shared across tests in the process.
     */
    private static NetworkInfo network;

    /** Takes this phone off the network (false) or puts it back on (true), as the device does. */
    protected static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            // Saved only when going offline, because going online restores whatever was saved
            // here.
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads), or fails after 20 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The condition is checked after each idle, with 20 ms sleeps between rounds so that
        // OkHttp's threads can deliver. The deadline is checked only after a failed check, so a
        // condition that holds returns even past 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, then creates and shows that one. */
    protected static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // Peeks without consuming, first at the activity and then at the application, because an
        // activity may be started through either context. Intents without a component do not
        // count.
        waitUntil(type.getSimpleName(), () -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).peekNextStartedActivity();
            }
            next[0] = intent;
            return intent != null && intent.getComponent() != null;
        });
        // Now consumes the intent seen above, asking the same two sources in the same order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Fails with both class names when the app went to a different screen than expected.
        assertTrue("started " + intent.getComponent().getClassName() + " instead of " + type.getName(),
                intent.getComponent().getClassName().equals(type.getName()));
        // setup creates, starts, resumes and shows the activity. Idling afterwards lets work
        // posted during startup run before the caller inspects the screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Taps the view as a user does: fails unless it is shown on the screen. */
    protected static void tap(View view) {
        // performClick would fire the listener even on a hidden view, so this check keeps tests to
        // what a user could actually do.
        assertTrue("tapped a view that is not shown: " + view, view.isShown());
        view.performClick();
    }

    /** Whether a shown text view at or under the view reads the text. */
    protected static boolean shows(View view, String text) {
        // Matches the whole text exactly, searching depth first through children. isShown also
        // requires every ancestor to be visible.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The dialog shown so far that holds the view, whichever dialogs the app showed after it; null when none does. */
    protected static Dialog shownDialog(int viewId) {
        // Returns the first shown dialog that holds the view, so an earlier dialog wins over later
        // ones with the same view id.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** The main screen's tab fragment of the type (the home and message tabs are added at start, the others when chosen). */
    protected static <T extends Fragment> T tabFragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of the type, or null when that tab's fragment has not been
        // added yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Starts the app and logs in from its first page, as a user does; returns the MainActivity it lands on. */
    protected static MainActivity logIn(String account, String password) {
        // Each step waits for the app to start the next activity, so the flow fails with the
        // expected class name as soon as a screen leads somewhere else.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FirstPageActivity first = waitForNext(splash, FirstPageActivity.class);
        tap(first.findViewById(R.id.first_page_tv_login));
        LoginActivity login = waitForNext(first, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        tap(login.findViewById(R.id.login_btn_login));
        return waitForNext(login, MainActivity.class);
    }
}
