/*
 * Tests the conversation list on the messages tab: ordering, previews, per-row unread counts, the
 * main-tab badge, edit-mode read and delete, paging, and notifications for messages that arrive
 * while the user is elsewhere. It also holds the helpers the other message tests import. host
 * registers a host, say sends a text message through the IM endpoint, rowText reads a laid-out
 * row, messageList finds the list, and badge reads the unread badge.
 */
package com.ellefen.baisheng.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.main.MainActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class ConversationsTest extends JobTest {
    /**
     * IM send endpoint that say posts to with the sender's device.
     */
    public static final String IM = "http://platform.example:9092/apolloplatform/im/send.json";

    /**
     * Registers a device and completes its host application. Returns the device so callers can
     * send as that host.
     */
    public static Device host(String pid, String nickname) {
        Device d = Device.register(pid, nickname, 1, 22);
        d.post("http://server.example:9092/apolloplatform/setting/completeHostApply.json");
        return d;
    }

    /**
     * Sends content to the user id to as a type-1 message from the given device.
     */
    public static void say(Device from, long to, String text) {
        from.post(IM, "toUid", String.valueOf(to), "type", "1", "content", text);
    }

    /**
     * Returns null while the row is not laid out, so waits can poll it instead of failing on a
     * missing view.
     */
    public static String rowText(RecyclerView list, int row, int id) {
        View v = list.getLayoutManager().findViewByPosition(row);
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    public static RecyclerView messageList(MainActivity main) {
        // The MessageFragment is created on demand after the tab tap, so its view must exist
        // before it is searched. That makes the get() below succeed.
        waitUntil("the message tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageFragment && f.getView() != null));
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageFragment).findFirst().get()
                .getView().findViewById(R.id.fragment_follow_xrecyerview);
    }

    @Test
    public void conversationsNewestFirstWithPreviewAndUnread() throws Exception {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        Device a = host("a-phone", "小美");
        Device b = host("b-phone", "小丽");
        say(a, me.userId, "你好");
        // Keeps the sends apart in time so their order on the backend is unambiguous.
        Thread.sleep(5);
        say(b, me.userId, "在吗");
        Thread.sleep(5);
        say(a, me.userId, "晚上好");
        MainActivity main = logIn(me.account, me.password);
        // Three messages are unread, so the badge must read 3 and be visible.
        waitUntil("the badge on the home tab", () -> "3".equals(badge(main)) && main.findViewById(R.id.main_tv_badge).isShown());
        tap(main.findViewById(R.id.main_tab_message));
        RecyclerView list = messageList(main);
        // Two senders give two rows. Polling until row 1 has a nickname waits for layout as well
        // as data.
        waitUntil("two rows", () -> list.getAdapter().getItemCount() == 2 && rowText(list, 1, R.id.item_chat_history_nickname) != null);
        assertEquals("小美", rowText(list, 0, R.id.item_chat_history_nickname));
        // 小美 sent last, so her row is first and previews her latest message, 晚上好. She sent two
        // messages, so her unread count is 2.
        assertEquals("晚上好", rowText(list, 0, R.id.item_chat_history_message));
        assertEquals("2", rowText(list, 0, R.id.item_chat_history_tv_msgnum));
        assertEquals("在吗", rowText(list, 1, R.id.item_chat_history_message));

        tap(main.findViewById(R.id.tv_edit));
        // Runs the queued edit-mode work so the checkboxes exist before they are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.checkbox));
        tap(main.findViewById(R.id.tv_read));
        // Marking 小美's row read removes her 2 unread messages: 3 - 2 = 1.
        waitUntil("read", () -> "1".equals(badge(main)) && list.getLayoutManager().findViewByPosition(0) != null);
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_chat_history_tv_msgnum).getVisibility());
        tap(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.checkbox));
        tap(main.findViewById(R.id.tv_delete));
        // Deleting 小丽's row clears her one unread message, so one row remains and the badge reads
        // 0.
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == 1 && "0".equals(badge(main)));
        assertEquals("小美", rowText(list, 0, R.id.item_chat_history_nickname));
    }

    @Test
    public void aReloadAfterTheSecondPageShowsEachConversationOnce() {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        // 31 hosts each send one message: thirty fill the first page and the thirty-first arrives
        // with the second.
        for (int i = 0; i < 31; i++) {
            say(host("phone-" + i, "用户" + i), me.userId, "你好");
        }
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.main_tab_message));
        RecyclerView list = messageList(main);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 30);
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 31);
        tap(main.findViewById(R.id.tv_edit));
        shadowOf(Looper.getMainLooper()).idle();
        // Marks the last laid-out row read. The list then reloads to the first page only, with 30
        // rows, no duplicates, and 31 - 1 = 30 unread.
        tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.checkbox));
        tap(main.findViewById(R.id.tv_read));
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 30 && "30".equals(badge(main)));
    }

    @Test
    public void aMessageInTheBackgroundReachesTheNotification() {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        Device a = host("a-phone", "小美");
        MainActivity main = logIn(me.account, me.password);
        // With reception set to false, the incoming message is expected to raise a notification.
        UserPreference.setReception(false);
        say(a, me.userId, "你好");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message reaches the app only through polling, so the clock must be advanced rather
        // than simply waited on.
        waitPolling("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("1", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
        assertEquals("1", badge(main));
        assertTrue(main.findViewById(R.id.main_tv_badge).isShown());
        // Nothing has left the home tab, so the badge and notification were produced while the
        // user was elsewhere.
        assertEquals(0, main.getCurrentIndex());
        tap(main.findViewById(R.id.main_tab_message));
        RecyclerView list = messageList(main);
        waitUntil("the row", () -> "你好".equals(rowText(list, 0, R.id.item_chat_history_message)));
    }

    /** Waits like waitUntil while the clock moves on, so that the push and IM stand-ins poll the backend. */
    public static void waitPolling(String what, BooleanSupplier condition) {
        // The 20-second limit is wall-clock time. The looper is advanced separately.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round moves scheduled main-looper work forward by one second, which lets
            // polling timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil(what, () -> true);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure, so the test stops rather than keep
                // waiting.
                throw new AssertionError(e);
            }
        }
    }

    public static String badge(MainActivity main) {
        return ((TextView) main.findViewById(R.id.main_tv_badge)).getText().toString();
    }
}
