/*
 * Runs end-to-end Robolectric tests of the chat screen against the test backend, with one phone's
 * account on each side of a conversation. The peer sends a message first through say, so that
 * openChat can log in, open the message tab and tap the top conversation to reach a ChatActivity.
 * Each test then drives the screen by tapping and typing. It checks the local list through
 * lastText or lastType, both of which read the last adapter row, and checks what the peer fetches
 * from the backend. The withdraw, voice and channel tests reach into private state by reflection
 * to set a message's age, read the recorder or point the app at a crafted APK.
 */
package com.ellefen.baisheng.ui.chat;

import static com.ellefen.baisheng.ui.message.ConversationsTest.host;
import static com.ellefen.baisheng.ui.message.ConversationsTest.messageList;
import static com.ellefen.baisheng.ui.message.ConversationsTest.say;
import static com.ellefen.baisheng.ui.message.ConversationsTest.waitPolling;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ResourceKeys;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.common.AudioPlayer;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.detail.ReportActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.message.ConversationsTest;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.google.gson.JsonObject;
import com.juzhionline.im.db.Message;

import org.junit.Test;

import server.BackendServer;

public class ChatTest extends JobTest {

    /** Logs in as a new host, opens the message tab and the conversation that peer started. */
    static ChatActivity openChat(Device me, Device peer) {
        // Only the first conversation row is ever opened, so callers must have the peer send a
        // message beforehand to put its conversation at the top.
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.main_tab_message));
        RecyclerView list = messageList(main);
        // the list may rebind while it refreshes, so click the row until the chat starts
        waitUntil("the conversation to open", () -> {
            // The row at position 0 can be null while the list rebinds, and then this pass only
            // checks whether a start already happened.
            View row = list.getLayoutManager().findViewByPosition(0);
            // Both the activity's shadow and the application's shadow are checked, because the
            // chat can be started from either context.
            boolean started = shadowOf(main).peekNextStartedActivity() != null
                    || shadowOf(main.getApplication()).peekNextStartedActivity() != null;
            // Tapping only while nothing has started keeps a second tap from queuing another chat.
            if (row != null && !started) {
                tap(row);
            }
            return started;
        });
        return waitForNext(main, ChatActivity.class);
    }

    /** Taps "more", whose panel opens 300 ms later. */
    /** Taps the more button until its panel shows: a message that lands meanwhile scrolls down and hides it again. */
    static void openMore(ChatActivity chat) {
        View panel = chat.findViewById(R.id.chat_more_container);
        waitUntil("the more panel", () -> {
            if (!panel.isShown()) {
                tap(chat.findViewById(R.id.chat_more));
                // The 300 ms idle lets the delayed opening run before the check, and tapping only
                // while the panel is hidden avoids toggling an open panel shut.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }
            return panel.isShown();
        });
    }

    public static String lastText(ChatActivity chat, int id) {
        // Returns null when the last row is not laid out or lacks the asked view. For example,
        // asking for the left bubble id while my own message is last gives null, so a waitUntil
        // comparing with equals keeps waiting instead of throwing. On an empty adapter the
        // position is -1, findViewByPosition gives null, and so does this method.
        RecyclerView list = chat.findViewById(R.id.chat_list);
        View row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        TextView tv = row == null ? null : row.findViewById(id);
        return tv == null ? null : tv.getText().toString();
    }

    @Test
    public void textGoesOutAndRepliesComeIn() {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        ChatActivity chat = openChat(me, she);
        // The title shows the peer's nickname, as taken from the conversation.
        assertEquals("小美", ((TextView) chat.findViewById(R.id.chat_activity_tv_nickname)).getText().toString());
        waitUntil("her message", () -> "你好".equals(lastText(chat, R.id.item_chat_tv_left)));

        ((EditText) chat.findViewById(R.id.chat_text_input)).setText("晚上好");
        tap(chat.findViewById(R.id.chat_send));
        waitUntil("my message", () -> "晚上好".equals(lastText(chat, R.id.item_chat_tv_right)));
        // Sending clears the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_text_input)).getText().toString());
        // The peer's own fetch returning the text proves the message reached the backend, not just
        // the local list.
        assertTrue(she.post("http://platform.example:9092/apolloplatform/im/fetch.json").toString().contains("晚上好"));

        say(she, me.userId, "在吗");
        // Messages sent after the chat is open are waited for with waitPolling rather than
        // waitUntil.
        waitPolling("her reply", () -> "在吗".equals(lastText(chat, R.id.item_chat_tv_left)));

        // text with braces that is no gift's JSON shows as text, mine and hers
        ((EditText) chat.findViewById(R.id.chat_text_input)).setText("好的{^_^}");
        tap(chat.findViewById(R.id.chat_send));
        waitUntil("my emoticon", () -> "好的{^_^}".equals(lastText(chat, R.id.item_chat_tv_right)));
        say(she, me.userId, "{^_^}");
        waitPolling("her emoticon", () -> "{^_^}".equals(lastText(chat, R.id.item_chat_tv_left)));

        // the back key leads to the main screen when the system has closed it meanwhile
        for (Activity main : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (main instanceof MainActivity) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
            }
        }
        // A full press, down then up, is sent so the back handling sees a complete key event.
        chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitForNext(chat, MainActivity.class);
    }

    @Test
    public void aSentMessageIsWithdrawnWithinItsWindow() {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        ChatActivity chat = openChat(me, she);
        ((EditText) chat.findViewById(R.id.chat_text_input)).setText("说错了");
        tap(chat.findViewById(R.id.chat_send));
        waitUntil("my message", () -> "说错了".equals(lastText(chat, R.id.item_chat_tv_right)));
        // The peer's first fetched message is her copy of mine, and its createTime is kept for the
        // marker check below.
        JsonObject copy = she.post("http://platform.example:9092/apolloplatform/im/fetch.json").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("说错了", copy.get("content").getAsString());

        RecyclerView list = chat.findViewById(R.id.chat_list);
        // Position 0 holds her greeting, so my message is at position 1.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_chat_tv_right).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_withdraw));
        // the marker names the createTime of her copy, so her phone can find the message to withdraw
        waitUntil("the marker sent", () -> she.post("http://platform.example:9092/apolloplatform/im/fetch.json").toString()
                .contains(copy.get("createTime").getAsLong() + "对方撤回了一条消息"));
        // The withdrawal is done when the list holds three rows and position 1 is bound, at which
        // point it shows the revocation text in place of my bubble.
        waitUntil("the withdrawal", () -> list.getAdapter().getItemCount() == 3 && list.getLayoutManager().findViewByPosition(1) != null);
        assertEquals(chat.getString(R.string.withdraw_msg), ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_chat_text_revocation)).getText().toString());
        // Still a single conversation in the local store, so the withdrawal did not open a
        // separate one.
        assertEquals(1, BaseApplication.apolloClient.queryConversations(UserPreference.getId(), 1, 10).size());

        // a withdrawal whose notice the server fails is told
        ((EditText) chat.findViewById(R.id.chat_text_input)).setText("又说错了");
        tap(chat.findViewById(R.id.chat_send));
        waitUntil("my second message", () -> "又说错了".equals(lastText(chat, R.id.item_chat_tv_right)));
        // Makes the next send call fail, which here is the withdrawal marker.
        BackendServer.failNext("/im/send.json");
        list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).findViewById(R.id.item_chat_tv_right).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_withdraw));
        waitUntil("the failure told", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // and the message stays on this phone, as it does on hers, also once the list binds it again
        waitUntil("the message back", () -> list.getLayoutManager().findViewByPosition(3) != null
                && list.getLayoutManager().findViewByPosition(3).findViewById(R.id.item_chat_tv_right).isShown());
        // A new incoming message makes the list bind again, and the assertion after it checks that
        // the kept message survives that rebind.
        say(she, me.userId, "怎么了");
        waitPolling("her question", () -> "怎么了".equals(lastText(chat, R.id.item_chat_tv_left)));
        assertTrue(list.getLayoutManager().findViewByPosition(3).findViewById(R.id.item_chat_tv_right).isShown());
    }

    @Test
    public void aMessageOlderThanTwoMinutesIsNotWithdrawn() throws Exception {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        ChatActivity chat = openChat(me, she);
        ((EditText) chat.findViewById(R.id.chat_text_input)).setText("早说的话");
        tap(chat.findViewById(R.id.chat_send));
        waitUntil("my message", () -> "早说的话".equals(lastText(chat, R.id.item_chat_tv_right)));
        // The adapter data are Message objects, and the last one is the message just sent.
        List<?> messages = chat.getAdapter().getAdapterDataList();
        Field created = Message.class.getDeclaredField("createTime");
        created.setAccessible(true);
        // sent three minutes ago by the clock the app reads from the network
        created.setLong(messages.get(messages.size() - 1), System.currentTimeMillis() - 3 * 60 * 1000);

        RecyclerView list = chat.findViewById(R.id.chat_list);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_chat_tv_right).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_withdraw));
        // Idling runs the queued work so that the refusal toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消息已经超过两分钟，不能撤回", ShadowToast.getTextOfLatestToast());
        // The message stays on screen after the refused withdrawal.
        assertEquals("早说的话", lastText(chat, R.id.item_chat_tv_right));
    }

    @Test
    public void aNonVipMeetsThePayWall() {
        Device she = host("her-phone", "小美");
        // Registered directly instead of through host, this account is expected to meet the pay
        // wall.
        Device me = Device.register("my-phone", "阿明", 0, 28);
        say(she, me.userId, "你好");
        say(she, me.userId, "在吗");
        say(she, me.userId, "人呢");
        ChatActivity chat = openChat(me, she);
        // The wall shows the receive button and hides the input bar, so the user cannot reply
        // until paying.
        waitUntil("the pay wall", () -> chat.findViewById(R.id.chat_activity_btn_receive).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.findViewById(R.id.chat_bottom).getVisibility());
        tap(chat.findViewById(R.id.chat_activity_btn_receive));
        waitForNext(chat, RechargeActivity.class);
    }

    @Test
    public void aHostsQuestionOpensTheQaPopupAndItsAnswerPassesThePayWall() {
        Device she = host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        say(she, me.userId, "你好");
        // A raw IM carrying these type fields and a question JSON with two answers is what the app
        // turns into the Q&A popup, one row per answer.
        she.post(ConversationsTest.IM, "toUid", String.valueOf(me.userId), "type", "1", "extendType", "5", "content",
                "{\"questionContent\":\"你喜欢旅行吗？\",\"answers\":[{\"answerId\":\"a1\",\"answer\":\"喜欢\"},"
                        + "{\"answerId\":\"a2\",\"answer\":\"不喜欢\"}]}");
        ChatActivity chat = openChat(me, she);
        // A one-element array lets the lambda keep the popup it found.
        PopupWindow[] popup = new PopupWindow[1];
        waitUntil("the Q&A popup", () -> (popup[0] = shadowOf(chat.getApplication()).getLatestPopupWindow()) != null
                && ((RecyclerView) popup[0].getContentView().findViewById(R.id.dialog_qa_receive_recyclerview)).getChildCount() == 2);
        assertEquals("你喜欢旅行吗？", ((TextView) popup[0].getContentView().findViewById(R.id.dialog_qa_receive_tv_question)).getText().toString());
        // The question is not added as a chat row, so the last left bubble is still the greeting.
        assertEquals("你好", lastText(chat, R.id.item_chat_tv_left));

        RecyclerView answers = popup[0].getContentView().findViewById(R.id.dialog_qa_receive_recyclerview);
        // Position 1 is the second answer, whose text the peer is expected to receive below.
        tap(answers.getLayoutManager().findViewByPosition(1));
        assertFalse(popup[0].isShowing());
        // Answering lifts the pay wall, so the input bar shows again.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_bottom).getVisibility());
        waitUntil("the answer delivered", () -> she.post("http://platform.example:9092/apolloplatform/im/fetch.json")
                .toString().contains("\"content\":\"不喜欢\""));
    }

    @Test
    public void theReportBannerShowsOnAFirstChatInTheTargetChannel() throws Exception {
        // The app reads its channel from the file at sourceDir, so pointing that at the crafted
        // APK makes it see TARGET_FID.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apkWithChannel(ResourceKeys.TARGET_FID).getPath();
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        ChatActivity chat = openChat(me, she);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_caht_report).getVisibility());
        // While the report banner is shown, the more icon is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.iv_more).getVisibility());
        tap(chat.findViewById(R.id.chat_activity_rl_set));
        waitForNext(chat, ReportActivity.class);
        tap(chat.findViewById(R.id.ic_caht_report_exit));
        // Closing the banner with its exit icon hides it.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_caht_report).getVisibility());
    }

    /** An APK as a channel packer leaves it: a signing block with the channel pair before the central directory. */
    private static File apkWithChannel(String channel) throws IOException {
        // Builds a one-entry ZIP in memory as the base archive.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            out.write(new byte[16]);
        }
        ByteBuffer apk = ByteBuffer.wrap(zip.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // With no archive comment, the ZIP end-of-central-directory record is the last 22 bytes,
        // and its field at offset 16 holds the start of the central directory.
        int eocd = apk.limit() - 22;
        int centralDirectory = apk.getInt(eocd + 16);
        // The value is 14 bytes of JSON framing plus the channel, for example 18 bytes for a
        // 4-byte channel.
        byte[] value = ("{\"channel\":\"" + channel + "\"}").getBytes(StandardCharsets.UTF_8);
        // The layout is an 8-byte size, an 8-byte pair length with a 4-byte id, the value, the
        // size again and the 16-byte magic, 44 bytes plus the value. A 4-byte channel gives 62
        // bytes, a size of 54 (leaving out the leading size field) and a pair length of 22.
        ByteBuffer block = ByteBuffer.allocate(8 + 12 + value.length + 24).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(block.capacity() - 8).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(block.capacity() - 8).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The block is inserted right before the central directory, so the recorded start moves
        // forward by the block's length.
        apk.putInt(eocd + 16, centralDirectory + block.capacity());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "channel.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is written in three parts: the entries, then the block, then the central
            // directory with the end record.
            out.write(apk.array(), 0, centralDirectory);
            out.write(block.array());
            out.write(apk.array(), centralDirectory, apk.limit() - centralDirectory);
        }
        return file;
    }

    @Test
    public void aBlockedSenderIsToldSo() {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        // The peer blocks this account before the chat opens, so the send below is refused.
        she.post("http://server.example:9092/apolloplatform/space/block.json", "remoteUid", String.valueOf(me.userId));
        ChatActivity chat = openChat(me, she);
        ((EditText) chat.findViewById(R.id.chat_text_input)).setText("在吗");
        tap(chat.findViewById(R.id.chat_send));
        waitUntil("the toast", () -> chat.getString(R.string.chat_who_interrupt).equals(ShadowToast.getTextOfLatestToast()));
        // No bubble of mine was appended, since the last row is still her left-side greeting.
        assertEquals("你好", lastText(chat, R.id.item_chat_tv_left));
    }

    @Test
    public void aVoiceAndAPictureGoOut() throws Exception {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        ChatActivity chat = openChat(me, she);
        // Switches the input bar from text to the hold-to-talk button.
        tap(chat.findViewById(R.id.chat_switch));
        View voice = chat.findViewById(R.id.chat_voice);
        assertTrue(voice.isShown());
        // a clip dragged above the cancel line is dropped and its timer stops: the next clip is not cut at 30 s
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, -150, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The second press is held for 31 s, and the recorder is read by reflection to confirm it
        // is still recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf((MediaRecorder) field(AudioPlayer.getInstance(), "recorder")).getState());
        Object presenter = field(chat, "chatPresenter");
        // Writes 64 bytes to the path the presenter records to, so the clip has content to send.
        try (FileOutputStream recorded = new FileOutputStream((String) field(presenter, "currentFilePath"))) {
            recorded.write(new byte[64]);
        }
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The test treats type 2 as a voice message and type 3, below, as a picture.
        waitUntil("my voice", () -> lastType(chat) == 2);

        openMore(chat);
        tap(chat.findViewById(R.id.chat_album));
        GetPhotoActivity picker = waitForNext(chat, GetPhotoActivity.class);
        File png = new File(chat.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 × 30 PNG in the cache serves as the picked image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the picker's pending request a RESULT_OK with the PNG's file URI, as though the
        // user had chosen it.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitUntil("my picture", () -> lastType(chat) == 3);
        String received = she.post("http://platform.example:9092/apolloplatform/im/fetch.json").toString();
        // The peer's fetch holds both a voice message and a picture message.
        assertTrue(received.contains("\"type\":2") && received.contains("\"type\":3"));
    }

    private static int lastType(ChatActivity chat) {
        // An empty list gives 0, so waits on a type keep polling instead of throwing.
        List<?> messages = chat.getAdapter().getAdapterDataList();
        return messages.isEmpty() ? 0 : ((Message) messages.get(messages.size() - 1)).getType();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
