/*
 * Tests gift asks in a chat between two host accounts: unlocking locked asks with diamonds, and a
 * host sending asks by text, voice, private photo and video from the chat's more panel. Backend
 * state is created through Device posts and uploads, while the app side is driven through
 * ChatActivity, its dialogs and the photo and video pickers. openHostChat stores the greeting host
 * in the he field, and sent() later reads that account's first received message, so sent() works
 * only after openHostChat in the same test. BackendServer.failNext fails only the next call to one
 * path, which is how each failure toast is reached.
 */
package com.ellefen.baisheng.ui.chat;

import static com.ellefen.baisheng.ui.chat.ChatTest.openChat;
import static com.ellefen.baisheng.ui.chat.ChatTest.openMore;
import static com.ellefen.baisheng.ui.message.ConversationsTest.host;
import static com.ellefen.baisheng.ui.message.ConversationsTest.say;
import static com.ellefen.baisheng.ui.chat.ChatTest.lastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.PayWay;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellefen.baisheng.ui.photo.GetVideoActivity;
import com.ellefen.baisheng.common.AudioPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import server.BackendServer;

public class AskForGiftTest extends JobTest {
    /**
     * Message fetch endpoint; it returns the messages delivered to the device that posts to it.
     */
    private static final String FETCH = "http://platform.example:9092/apolloplatform/im/fetch.json";

    /**
     * Base path of the gift endpoints; each call appends an endpoint file name.
     */
    private static final String API = "http://server.example:9092/apolloplatform/gift/";

    /**
     * Set by openHostChat to the greeting host, whose inbox sent() reads.
     */
    private Device he;

    @Test
    public void aLockedAskAndAPrivateVideoAreUnlockedWithDiamonds() throws Exception {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        // The greeting opens the conversation, so the asks below land in it.
        say(she, me.userId, "你好");
        // The first gift in the list prices both asks in this test.
        JsonObject gift = she.post(API + "getgifts.json").getAsJsonArray("giftList").get(0).getAsJsonObject();
        she.post(API + "asktext.json", "content", "想要一朵玫瑰", "giftId", gift.get("giftId").getAsString());
        // The video ask is sent last, so it is the newest row and the text ask is the one before
        // it.
        she.upload(API + "askvideo.json", "file", "v.mp4", "video/mp4", new byte[64],
                "giftId", gift.get("giftId").getAsString(), "videoSeconds", "15");
        ChatActivity chat = openChat(me, she);
        String locked = chat.getString(R.string.chat_unlock_message);
        waitUntil("the locked ask", () -> locked.equals(lastText(chat, R.id.item_chat_tv_left)));
        // With no diamonds, the tap leaves the ask locked and opens the recharge prompt.
        tap(row(chat, 1));
        waitUntil("the recharge prompt", () -> ShadowDialog.getLatestDialog().findViewById(R.id.purchase_diamonds_btn_sure) != null);
        assertEquals(locked, lastText(chat, R.id.item_chat_tv_left));

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.purchase_diamonds_btn_sure));
        // Polls until the backend has an order from this user to mark as paid, since the order is
        // placed asynchronously.
        waitUntil("an order", () -> BackendServer.markLatestOrderPaid(me.userId));
        // Clears the activity the purchase started, so waitForNext below finds the video player
        // and not that activity.
        org.robolectric.Shadows.shadowOf(chat).clearNextStartedActivities();
        // The diamonds bought are the service name of the first recharge option, parsed as an
        // integer.
        int bought = Integer.parseInt(new Gson().fromJson(PayPreference.getDiamondInfo(), PayWay.class).getDictPayList().get(0).getServiceName());
        tap(row(chat, 1));
        waitForNext(chat, VideoPlayerActivity.class);
        // Each unlock charges the gift's price once. With 100 bought and a price of 20, the
        // balance is 80 here and 60 after the text ask.
        assertEquals(bought - gift.get("price").getAsInt(), PayPreference.getDionmadsNum());
        tap(row(chat, 2));
        // Unlocking the text ask replaces the lock notice in that row with the words asked for.
        waitUntil("the ask shown", () -> "想要一朵玫瑰".equals(((android.widget.TextView) row(chat, 2)).getText().toString()));
        assertEquals(bought - 2 * gift.get("price").getAsInt(), PayPreference.getDionmadsNum());
    }

    @Test
    public void anUnlockedPrivatePhotoShowsWithItsWords() throws Exception {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        // Gives the calling host a balance first, so the tap below opens the photo without a
        // recharge prompt.
        com.ellefen.baisheng.ui.video.CallTest.diamonds(me, "D60");
        String giftId = she.post(API + "getgifts.json").getAsJsonArray("giftList").get(0).getAsJsonObject().get("giftId").getAsString();
        // The words are sent escaped, and the viewer below must show them decoded.
        she.upload(API + "askphoto.json", "file", "p.png", "image/png", new byte[64],
                "giftId", giftId, "content", CommonUtil.escapeNonPrintable("只给你看"));
        ChatActivity chat = openChat(me, she);
        waitUntil("the locked photo", () -> chat.getString(R.string.chat_unlock_message).equals(lastText(chat, R.id.item_chat_tv_left)));
        tap(row(chat, 1));
        VideoPlayerActivity photo = waitForNext(chat, VideoPlayerActivity.class);
        // A photo ask opens the player in its photo layout, with the ask's words shown under it.
        assertEquals(android.view.View.VISIBLE, photo.findViewById(R.id.ll_photo).getVisibility());
        assertEquals("只给你看", ((android.widget.TextView) photo.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Returns the left text view of the row fromEnd places from the end: 1 is the newest message,
     * 2 the one before it. Only rows the layout manager has laid out can be found, so the row must
     * be on screen.
     */
    private static android.view.View row(ChatActivity chat, int fromEnd) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        return list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - fromEnd).findViewById(R.id.item_chat_tv_left);
    }

    @Test
    public void aHostAsksForAGiftByText() {
        ChatActivity chat = openHostChat();
        openMore(chat);
        tap(chat.findViewById(R.id.chat_ask_gift));
        Dialog ask = ShadowDialog.getLatestDialog();
        // With the text empty, sure does nothing and the dialog stays open.
        tap(ask.findViewById(R.id.ask_for_gifts_btn_sure));
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.ask_for_gifts_text_input)).setText("想要一朵玫瑰");
        // an ask the server fails is told as failed
        BackendServer.failNext("/gift/asktext.json");
        tap(ask.findViewById(R.id.ask_for_gifts_btn_sure));
        // This file's toast() does not reset, so the wait passes as soon as the latest toast
        // carries the failure text.
        waitUntil("the failure told", () -> chat.getString(R.string.dialog_fail_ask_gift).equals(toast()));

        openMore(chat);
        tap(chat.findViewById(R.id.chat_ask_gift));
        ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.ask_for_gifts_text_input)).setText("想要一朵玫瑰");
        tap(ask.findViewById(R.id.ask_for_gifts_btn_sure));
        // Waits for the dialog to close, then reads the ask as the other host receives it.
        JsonObject got = sent(ask);
        // A text ask carries extendType 3 and the non-empty id of the gift picked in the dialog.
        assertTrue(got.get("content").getAsString().equals("想要一朵玫瑰") && got.get("extendType").getAsInt() == 3
                && !got.get("giftId").getAsString().isEmpty());
    }

    @Test
    public void aHostAsksForAGiftByVoiceOnlyWithAClip() throws Exception {
        ChatActivity chat = openHostChat();
        openMore(chat);
        tap(chat.findViewById(R.id.chat_ask_gift));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Switches the dialog to voice input; sure without a recorded clip then shows the hint.
        tap(ask.findViewById(R.id.ask_for_gifts_chat_switch));
        tap(ask.findViewById(R.id.ask_for_gifts_btn_sure));
        assertEquals(chat.getString(R.string.dialog_hint_ask_gift), toast());

        View voice = ask.findViewById(R.id.ask_for_gifts_chat_voice);
        // The recorder field is read by reflection to reach the MediaRecorder that each press
        // creates.
        Field recorder = AudioPlayer.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        // a clip dragged above the cancel line, and one whose touch the system cancels, are dropped
        // and their clocks stop: the clip recorded next counts its own time alone
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Moving to y -150 drags the finger above the cancel line, so the release below drops the
        // clip.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, -150, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        MediaRecorder cancelled = (MediaRecorder) recorder.get(AudioPlayer.getInstance());
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // A cancelled touch must release its recorder at once.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(cancelled).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Writes 2048 bytes to the recorder's output file so the clip is not empty when it is
        // released.
        Files.write(new File(shadowOf((MediaRecorder) recorder.get(AudioPlayer.getInstance())).getOutputPath()).toPath(), new byte[2048]);
        // Holding for 3500 ms counts as 3 whole seconds. The two seconds of idling before this
        // press are not added, as the audioDuration of 3 checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        tap(ask.findViewById(R.id.ask_for_gifts_btn_sure));
        JsonObject got = sent(ask);
        // A voice ask is type 2 and carries the uploaded clip's url.
        assertTrue(got.get("type").getAsInt() == 2 && got.get("extendType").getAsInt() == 3
                && got.get("audioDuration").getAsInt() == 3 && !got.get("url").getAsString().isEmpty());
    }

    @Test
    public void aHostAsksForAGiftWithAPrivatePhotoAndWords() throws Exception {
        ChatActivity chat = openHostChat();
        openMore(chat);
        tap(chat.findViewById(R.id.chat_ask_photo));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Sure checks the words first and then the photo, and each missing one has its own toast.
        tap(ask.findViewById(R.id.send_private_photo_btn_sure));
        assertEquals(chat.getString(R.string.input_what_you_say), toast());
        ((EditText) ask.findViewById(R.id.send_private_photo_text_input)).setText("只给你看");
        tap(ask.findViewById(R.id.send_private_photo_btn_sure));
        assertEquals(chat.getString(R.string.upload_you_own_photo), toast());

        pickPhoto(chat, ask);
        tap(ask.findViewById(R.id.send_private_photo_btn_sure));
        JsonObject got = sent(ask);
        // A photo ask is type 3; its content arrives escaped, so it is decoded before comparing.
        assertTrue(got.get("type").getAsInt() == 3 && got.get("extendType").getAsInt() == 3
                && CommonUtil.decodeUnicodeEscapes(got.get("content").getAsString()).equals("只给你看") && !got.get("url").getAsString().isEmpty());

        openMore(chat);
        tap(chat.findViewById(R.id.chat_ask_photo));
        // A fresh dialog from the more panel, filled again, for the failure case.
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.send_private_photo_text_input)).setText("只给你看");
        pickPhoto(chat, again);
        // an ask the server fails is told as failed
        BackendServer.failNext("/gift/askphoto.json");
        tap(again.findViewById(R.id.send_private_photo_btn_sure));
        waitUntil("the failure told", () -> chat.getString(R.string.upload_fail).equals(toast()));
    }

    /** Adds a photo from the album to the ask. */
    private static void pickPhoto(ChatActivity chat, Dialog ask) throws Exception {
        tap(ask.findViewById(R.id.send_private_photo_iv_add_photo));
        GetPhotoActivity picker = waitForNext(chat, GetPhotoActivity.class);
        tap(picker.findViewById(R.id.get_photo_tv_album));
        File png = new File(chat.getCacheDir(), "private.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // getNextStartedActivityForResult only sees activities started for a result, so this also
        // requires the picker to start its chooser that way.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void aHostAsksForAGiftWithAVideo() throws Exception {
        ChatActivity chat = openHostChat();
        openMore(chat);
        tap(chat.findViewById(R.id.chat_ask_video));
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.send_video_btn_sure));
        assertEquals(chat.getString(R.string.upload_you_own_video), toast());

        pickVideo(chat, ask);
        tap(ask.findViewById(R.id.send_video_btn_sure));
        JsonObject got = sent(ask);
        // A video ask is type 4, with its 12 s length sent in audioDuration and uploaded URLs for
        // both the video and its cover.
        assertTrue(got.get("type").getAsInt() == 4 && got.get("extendType").getAsInt() == 3 && got.get("audioDuration").getAsInt() == 12
                && !got.get("url").getAsString().isEmpty() && !got.get("thumbnailUrl").getAsString().isEmpty());

        openMore(chat);
        tap(chat.findViewById(R.id.chat_ask_video));
        Dialog again = ShadowDialog.getLatestDialog();
        pickVideo(chat, again);
        // an ask the server fails is told as failed
        BackendServer.failNext("/gift/askvideo.json");
        tap(again.findViewById(R.id.send_video_btn_sure));
        waitUntil("the failure told", () -> chat.getString(R.string.upload_fail).equals(toast()));
    }

    /** Adds a 12 s video from the album to the ask. */
    private static void pickVideo(ChatActivity chat, Dialog ask) throws Exception {
        tap(ask.findViewById(R.id.send_video_iv_add_photo));
        GetVideoActivity picker = waitForNext(chat, GetVideoActivity.class);
        tap(picker.findViewById(R.id.get_photo_tv_album));
        File clip = new File(chat.getFilesDir(), "clip.mp4");
        // The source clip is 4096 zero bytes; its readable details come only from the metadata
        // registered below.
        Files.write(clip.toPath(), new byte[4096]);
        // what the phone's media framework reads from the copy GetVideoActivity makes (named by the time): 12 s, 320x240,
        // and the frame at 6 s for the cover
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The copy's name uses the time it is made, which cannot be known in advance. Metadata is
        // therefore registered under every millisecond name for the next 3000 ms, and a copy made
        // later would have none.
        for (long now = System.currentTimeMillis(), t = now; t < now + 3000; t++) {
            String copy = new File(picker.getCacheDir(), "video_" + t + ".mp4").getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            // Frame times are in microseconds, so 6000000 is 6 s.
            ShadowMediaMetadataRetriever.addFrame(copy, 6000000, frame);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
    }

    @Test
    public void withoutTheGiftDictionaryAsksAreRefusedAndTheGiftDialogOpensEmpty() {
        // The gift list fails while the chat opens, so the app has no gift dictionary in this
        // chat.
        BackendServer.failNext("/gift/getgifts.json");
        ChatActivity chat = openHostChat();
        for (int id : new int[]{R.id.chat_ask_gift, R.id.chat_ask_photo, R.id.chat_ask_video}) {
            openMore(chat);
            tap(chat.findViewById(id));
            // Each of the three ask buttons refuses with the same error toast instead of opening
            // its dialog.
            assertEquals(chat.getString(R.string.tip_error), toast());
        }
        tap(chat.findViewById(R.id.chat_activity_iv_send_gifts));
        // The give-gift dialog still opens and shows its give button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_give_gift_iv_give).isShown());
    }

    /** The host "阿芳" in a chat with the host who said hello to her, "小美" ({@link #he}). */
    private ChatActivity openHostChat() {
        // Both hosts are created fresh, and the greeting from he opens the conversation the chat
        // screen then shows.
        he = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(he, me.userId, "你好");
        return openChat(me, he);
    }

    /** Waits for the ask dialog to close once its ask is sent; returns the ask as the peer receives it. */
    private JsonObject sent(Dialog ask) {
        waitUntil("the ask sent", () -> !ask.isShowing());
        // Takes the first message in he's inbox; the greeting went the other way, so the first
        // message received is the ask.
        return he.post(FETCH).getAsJsonArray("messages").get(0).getAsJsonObject();
    }

    private static String toast() {
        // Idles so any posted toast is shown, but keeps the record, so a caller may read an older
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
