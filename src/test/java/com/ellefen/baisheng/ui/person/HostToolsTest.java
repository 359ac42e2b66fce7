/*
 * Covers what a host sets up on their own pages: the call price, text and voice auto replies, and
 * the video-and-voice certification. Shared helpers support these flows. host registers a user and
 * completes the host application on the backend. toast idles the main looper before reading the
 * latest toast. recordVoice drives the voice dialog's mic by touch events and reaches the recorder
 * through AudioPlayer's singleton. pickVideo answers a GetVideoActivity album request with a small
 * file. Several tests wait on toasts, so stale toasts are reset or waited past before each new one
 * is checked.
 */
package com.ellefen.baisheng.ui.person;

import static com.ellefen.baisheng.ui.person.MyPageTest.API;
import static com.ellefen.baisheng.ui.person.MyPageTest.backend;
import static com.ellefen.baisheng.ui.person.MyPageTest.openMyPage;
import static com.ellefen.baisheng.ui.person.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.AudioPlayer;
import com.ellefen.baisheng.params.VideoParams;
import com.ellefen.baisheng.ui.auto.AutoReplyActivity;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.pay.DiamondTest;
import com.ellefen.baisheng.ui.pay.VipTest;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.personalcenter.AuthenticationActivity;
import com.ellefen.baisheng.ui.personalcenter.SetPriceActivity;
import com.ellefen.baisheng.ui.personalcenter.VideoShowActivity;
import com.ellefen.baisheng.ui.applyanchor.EditAuthenticationInfoActivity;
import com.ellefen.baisheng.ui.photo.GetVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

public class HostToolsTest extends JobTest {

    /**
     * Completes the host application directly on the backend, so the app sees the user as a host
     * from login on.
     */
    static Device host() {
        Device host = Device.register("host-phone", "小美", 1, 22);
        host.post(API + "setting/completeHostApply.json");
        return host;
    }

    static String toast() {
        // Runs pending main-looper work first, so a toast posted by a click is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Holds the record button for the given seconds while the microphone writes the clip, then lets go (or the touch is cancelled); returns the microphone. */
    static MediaRecorder recordVoice(int seconds, int end) throws Exception {
        // Needs the voice dialog to be the latest dialog, opened beforehand by tapping a voice
        // entry.
        View mic = ShadowDialog.getLatestDialog().findViewById(R.id.iv_voice);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The recorder is read by reflection only after ACTION_DOWN, since the touch is what gets
        // it set on the AudioPlayer instance.
        Field recorder = AudioPlayer.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        MediaRecorder microphone = (MediaRecorder) recorder.get(AudioPlayer.getInstance());
        File clip = new File(shadowOf(microphone).getOutputPath());
        // The parent dirs are created and 2048 bytes written at the recorder's output path, so a
        // clip file exists when the hold ends.
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[2048]);
        // Advancing the clock by the given seconds sets how long the app measures the hold to be.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The end is ACTION_UP for a normal release or ACTION_CANCEL for a cancelled touch.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, 0, 0, 0));
        return microphone;
    }

    /** Picks a video from the album through GetVideoActivity. */
    static void pickVideo(Activity screen, int button) throws Exception {
        tap(screen.findViewById(button));
        GetVideoActivity picker = waitForNext(screen, GetVideoActivity.class);
        tap(picker.findViewById(R.id.get_photo_tv_album));
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // The clip is a 4096-byte file in the app's files dir, overwritten on each call.
        Files.write(clip.toPath(), new byte[4096]);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
    }

    @Test
    public void hostApplicationIsNotSentWithoutVideoAndIdPhotos() throws Exception {
        EditAuthenticationInfoActivity form = HostApplicationTest.openForm(Device.register("other-phone", "小雪", 1, 24));
        // the video alone is not enough: the three ID photos are needed too
        pickVideo(form, R.id.edit_auth_tv_video);
        // Submitting with only the video shows edit_auth_incomplete and keeps the form open.
        tap(form.findViewById(R.id.edit_auth_btn_submit));
        assertEquals(form.getString(R.string.edit_auth_incomplete), toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void callPriceIsSavedToTheBackendAndAnEmptyOneIsRefused() {
        Device host = host();
        MainActivity main = openMyPage(host, "小美");
        tap(main.findViewById(R.id.person_price_layout));
        SetPriceActivity price = waitForNext(main, SetPriceActivity.class);

        ((EditText) price.findViewById(R.id.set_price_et_voice)).setText("");
        tap(price.findViewById(R.id.set_price_btn_save));
        assertEquals("请填写视频和语音价格", toast());
        ((EditText) price.findViewById(R.id.set_price_et_video)).setText("30");
        ((EditText) price.findViewById(R.id.set_price_et_voice)).setText("8");
        tap(price.findViewById(R.id.set_price_btn_save));
        waitUntil("saved", () -> "价格已保存".equals(toast()));
        // The backend keeps the video price as a float and the voice price as a string, so each is
        // compared in its own form.
        waitUntil("prices on the backend", () -> backend(host).getAsJsonObject("hostInfo").get("price").getAsFloat() == 30f
                && "8".equals(backend(host).getAsJsonObject("hostInfo").get("audioPrice").getAsString()));
    }

    @Test
    public void autoRepliesByTextAndVoiceAreSavedSwitchedAndShownAgain() throws Exception {
        Device host = host();
        MainActivity main = openMyPage(host, "小美");
        tap(main.findViewById(R.id.person_fragment_rl_myreceive));
        AutoReplyActivity reply = waitForNext(main, AutoReplyActivity.class);

        // Saving an empty text reply is refused locally.
        tap(reply.findViewById(R.id.auto_reply_btn_save_text));
        assertEquals("内容不能为空", toast());
        tap(reply.findViewById(R.id.auto_reply_switch_text));
        // Switching the text reply on before any reply is saved fails on the backend, and the
        // switch must then fall back to off.
        waitUntil("no reply to switch yet", () -> "设置失败，请稍后再试".equals(toast()));
        waitUntil("the refused switch back off", () -> !((CompoundButton) reply.findViewById(R.id.auto_reply_switch_text)).isChecked());
        ((EditText) reply.findViewById(R.id.auto_reply_et_text)).setText("你好呀，稍后回复你");
        tap(reply.findViewById(R.id.auto_reply_btn_save_text));
        waitUntil("text saved", () -> "自动回复已保存".equals(toast()));
        tap(reply.findViewById(R.id.auto_reply_tv_voice));
        // a clip under two seconds is refused and one whose touch is cancelled is dropped: both free the microphone
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recordVoice(1, MotionEvent.ACTION_UP)).getState());
        assertEquals(reply.getString(R.string.voice_limit), toast());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recordVoice(3, MotionEvent.ACTION_CANCEL)).getState());
        // Resets toasts so the wait below cannot match the earlier "saved" toast from the text
        // reply.
        ShadowToast.reset();
        recordVoice(3, MotionEvent.ACTION_UP);
        waitUntil("voice saved", () -> "自动回复已保存".equals(toast()));
        // Saving a reply turns its switch on, so both are on after the text and voice saves.
        waitUntil("both switches on, as saved", () -> ((CompoundButton) reply.findViewById(R.id.auto_reply_switch_text)).isChecked()
                && ((CompoundButton) reply.findViewById(R.id.auto_reply_switch_voice)).isChecked());
        tap(reply.findViewById(R.id.auto_reply_switch_text));
        // Idles so the switch-off request is sent before the page is left.
        shadowOf(Looper.getMainLooper()).idle();

        tap(reply.findViewById(R.id.media_top_bar_back));
        tap(main.findViewById(R.id.person_fragment_rl_myreceive));
        AutoReplyActivity again = waitForNext(main, AutoReplyActivity.class);
        waitUntil("replies shown", () -> "你好呀，稍后回复你".equals(text(again, R.id.auto_reply_et_text)));
        // The reopened page shows the same voice label and switch states, which proves they were
        // stored and not just kept in the old view.
        assertEquals(text(reply, R.id.auto_reply_tv_voice), text(again, R.id.auto_reply_tv_voice));
        assertFalse(((CompoundButton) again.findViewById(R.id.auto_reply_switch_text)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.auto_reply_switch_voice)).isChecked());
    }

    @Test
    public void certificationUploadsTheVideoItsCoverAndTheVoice() throws Exception {
        // A second registered user gives openFirstUser someone to open.
        Device.register("his-phone", "小王", 0, 25);
        Device user = Device.register("other-phone", "小雪", 1, 24);
        // a woman not yet checked who wants to chat is sent to the certification
        UserDetailActivity detail = DiamondTest.openFirstUser(logIn(user.account, user.password));
        // The chat tap repeats until the prompt appears, because the detail screen first has to
        // load the user's status.
        waitUntil("the certification prompt", () -> {
            tap(detail.findViewById(R.id.user_detail_tv_chat));
            shadowOf(Looper.getMainLooper()).idle();
            return detail.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null;
        });
        tap(VipTest.dialog(detail, "alert_dialog").findViewById(R.id.library_alert_positive));
        AuthenticationActivity auth = waitForNext(detail, AuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.authentication_et_text)).setText("爱旅行的小雪");
        tap(auth.findViewById(R.id.authentication_btn_next));
        // Next is refused until a video has been picked.
        assertEquals(auth.getString(R.string.upload_video_first), toast());

        pickVideo(auth, R.id.authentication_tv_video);
        tap(auth.findViewById(R.id.authentication_tv_voice));
        recordVoice(4, MotionEvent.ACTION_UP);
        tap(auth.findViewById(R.id.authentication_btn_next));
        // Peeks at the started intent without consuming it, so waitForNext can still take
        // VideoShowActivity after the metadata is set up.
        Intent next = shadowOf(auth).peekNextStartedActivity();
        String video = ((VideoParams) next.getParcelableExtra("intent_key_common_parcelable")).videoPath;
        // what the phone's media framework reads from the clip: 8 s, 320x240, and a frame for the cover
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addFrame(video, 4000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        VideoShowActivity show = waitForNext(auth, VideoShowActivity.class);
        assertEquals("爱旅行的小雪", text(show, R.id.video_show_et_words));

        tap(show.findViewById(R.id.video_show_btn_upload));
        // The upload ends with the screen finishing and a success toast.
        waitUntil("uploaded", show::isFinishing);
        assertEquals("上传成功", toast());
        assertEquals(2, new Device("this-phone").post(API + "setting/applyinfo.json").get("showStatus").getAsInt());
    }
}
