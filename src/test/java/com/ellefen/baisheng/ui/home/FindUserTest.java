/*
 * Tests the find-user screen opened from the home search bar. The find helper types an account and
 * taps the find button after waiting over a second. A known account, even padded with spaces,
 * opens that user's detail screen. An unknown account or a blank field instead shows a snackbar
 * message, which says checks after idling 50 ms.
 */
package com.ellefen.baisheng.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.follow.FindUserActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellarex.library.util.LaunchHelper;

import java.time.Duration;

import org.junit.Test;

public class FindUserTest extends JobTest {

    private static FindUserActivity open(Device me) {
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.homepage_rl_search));
        return waitForNext(main, FindUserActivity.class);
    }

    private static void find(FindUserActivity find, String account) throws InterruptedException {
        // Waits 1100 ms of wall time and of looper time, so that two searches in one test, as in
        // the second test, are spaced over a second apart.
        Thread.sleep(1100);
        ((EditText) find.findViewById(R.id.find_user_activity_et_id)).setText(account);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        tap(find.findViewById(R.id.find_user_activity_btn_find));
    }

    /** Whether the screen shows the message (in a snackbar), once it had 50 ms to appear. */
    private static boolean says(Activity a, int msg) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return shows(a.getWindow().getDecorView(), a.getString(msg));
    }

    @Test
    public void anAccountFoundOpensTheUsersDetail() throws Exception {
        Device she = Device.register("her-phone", "小美", 1, 24);
        FindUserActivity find = open(Device.register("my-phone", "阿明", 0, 28));
        // The spaces around the account show that the input is trimmed before searching.
        find(find, " " + she.account + " ");
        UserDetailActivity detail = waitForNext(find, UserDetailActivity.class);
        // The detail screen's launch parameters carry her user id.
        assertEquals(String.valueOf(she.userId),
                ((UserDetailParams) LaunchHelper.getInstance().getParcelableExtra(detail)).userId);
    }

    @Test
    public void anEmptyFieldAndAnUnknownAccountSaySo() throws Exception {
        FindUserActivity find = open(Device.register("my-phone", "阿明", 0, 28));
        find(find, "99999999");
        waitUntil("not found", () -> says(find, R.string.find_account_miss));
        // A field holding only spaces counts as empty.
        find(find, "  ");
        waitUntil("asks for an account", () -> says(find, R.string.find_edit_id));
    }
}
