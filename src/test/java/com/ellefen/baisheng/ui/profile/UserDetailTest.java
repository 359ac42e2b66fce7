/*
 * Checks the user detail screen against data that one device stores on the test backend and
 * another device views. It covers the shown profile fields, follow toggling, the media banner with
 * its video player and photo viewer, a do-not-disturb refusal, whether a greeting persists, the
 * offline error, and what a male viewer sees on a male profile. open logs one device in and finds
 * the other through search, and png builds a real small image for uploads. The player part drives
 * the shadowed media player and surface by hand to check loading, error and retry, surface
 * recreation and timer shutdown. timerThreads snapshots live timer threads so that one left
 * running can be spotted.
 */
package com.ellefen.baisheng.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import android.widget.TextView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.SignCodec;
import com.ellefen.baisheng.invite.MediaInfo;
import com.ellefen.baisheng.ui.chat.VideoPlayerActivity;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.follow.FindUserActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;
import com.ellefen.baisheng.ui.photo.BigPhotoActivity;
import com.ellefen.baisheng.ui.video.CallTest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class UserDetailTest extends JobTest {
    private static final String SET = "http://server.example:9092/apolloplatform/setting/";

    private static String text(android.app.Activity a, int id) {
        // Reads a TextView's text by id; it throws ClassCastException if the view is not a
        // TextView and NullPointerException if the id is not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static UserDetailActivity open(Device me, Device other) {
        // Logs in as me and searches for other by account, returning once the nickname has loaded.
        return CallTest.detailOf(logIn(me.account, me.password), other);
    }

    /** A small image, as a phone uploads one. */
    static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO encodes a real 8x8 RGB PNG, so the upload carries a decodable image rather than
        // arbitrary bytes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void profileShowsWhatTheBackendHoldsAndFollows() throws Exception {
        Device she = Device.register("her-phone", "小美", 1, 24);
        she.upload("http://server.example:9092/apolloplatform/photo/uploadimg.json", "file", "photo.png", "image/png", png(), "photoType", "1");
        // These bytes are not a playable video; only the upload and its stored URL matter, because
        // playback is simulated below.
        she.upload(SET + "uploadvideoshow.json", "video", "show.mp4", "video/mp4", new byte[]{1, 2, 3});
        she.post(SET + "updatemyinfo.json", "uploadInfoParams",
                "{\"sign\":\"" + SignCodec.encode("你好，世界").replace("\\", "\\\\") + "\",\"ownWords\":\"爱旅行\",\"height\":\"165\",\"weight\":\"48\"}");
        she.post(SET + "uploadusertag.json", "usertags", "温柔,活泼,爱笑");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        UserDetailActivity detail = open(me, she);
        assertEquals("小美", text(detail, R.id.user_detail_tv_nickname));
        assertEquals("你好，世界", text(detail, R.id.user_detail_tv_sign));
        assertEquals("爱旅行", text(detail, R.id.user_detail_tv_words));
        // The registered age 24 is shown with its suffix as 24岁, and height 165 and weight 48
        // below gain cm and kg.
        assertEquals("24岁", text(detail, R.id.user_detail_tv_age));
        assertEquals("女", text(detail, R.id.user_detail_tv_gender));
        assertEquals("165cm", text(detail, R.id.user_detail_tv_height));
        assertEquals("48kg", text(detail, R.id.user_detail_tv_weight));
        // The tags are posted as one comma-separated string, so they must be split: the second,
        // 活泼, lands in the second tag view.
        assertEquals("活泼", text(detail, R.id.user_detail_tv_tag2));

        tap(detail.findViewById(R.id.user_detail_tv_follow));
        // Following completes only after the backend answers, hence the wait; the second tap must
        // see the followed state so that it unfollows.
        waitUntil("followed", () -> text(detail, R.id.user_detail_tv_follow).equals(detail.getString(R.string.user_detail_followed)));
        tap(detail.findViewById(R.id.user_detail_tv_follow));
        waitUntil("unfollowed", () -> text(detail, R.id.user_detail_tv_follow).equals(detail.getString(R.string.user_detail_follow)));

        ViewPager banner = detail.findViewById(R.id.user_detail_banner);
        // One uploaded photo and one video give three banner pages; the first page opens the video
        // player and the last opens the photo viewer at 3/3.
        assertEquals(3, banner.getAdapter().getCount());
        // The snapshot is taken before the player starts, so any timer thread the player creates
        // can be told apart later.
        Set<Thread> timers = timerThreads();
        tap(banner.getChildAt(0));
        VideoPlayerActivity player = waitForNext(detail, VideoPlayerActivity.class);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_video).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ll_photo).getVisibility());
        String video = new Device("my-phone").post("http://server.example:9092/apolloplatform/space/userinfo.json", "remoteUid",
                String.valueOf(she.userId)).getAsJsonObject("userDetail").getAsJsonArray("userVideoShows").get(0).getAsJsonObject().get("videoUrl").getAsString();
        assertEquals(video, ((MediaInfo) player.getIntent().getParcelableExtra("intent_key_common_parcelable")).getUrl());

        // the phone shows the player's surface; the video takes 3 s to prepare, and the tap waits for none of it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(8000, 3000));
        List<MediaPlayer> made = new ArrayList<>();
        // Collects every MediaPlayer created from now on, so made.get(0) is the first player the
        // screen creates after this point.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> made.add(mp));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) player.findViewById(R.id.surface)).getFakeSurfaceHolder();
        // Robolectric creates no surface on its own, so the surfaceCreated callbacks are fired by
        // hand, as when the phone shows the view.
        holder.getCallbacks().forEach(c -> c.surfaceCreated(holder));
        long before = SystemClock.uptimeMillis();
        tap(player.findViewById(R.id.iv_play));
        // The tap returns well within the 3 s preparation delay, which shows that preparation does
        // not block the main thread.
        assertTrue(SystemClock.uptimeMillis() - before < 3000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_loading).getVisibility());
        // the network fails while it prepares: the play button comes back, and a retry prepares the video
        shadowOf(made.get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        waitUntil("the play error", () -> "播放失败".equals(ShadowToast.getTextOfLatestToast()));
        tap(player.findViewById(R.id.iv_play));
        // Advancing the main looper's clock by the 3 s delay lets the retried preparation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(made.get(0)).isPrepared());
        // the app goes to the background and back: the surface's new player replaces the old, which is released
        holder.getCallbacks().forEach(c -> c.surfaceDestroyed(holder));
        holder.getCallbacks().forEach(c -> c.surfaceCreated(holder));
        // END is the state a released MediaPlayer ends in, so the first player was released when
        // the surface went away and came back.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(made.get(0)).getState());
        // leaving the player: once the phone destroys it, its timer thread ends
        tap(player.findViewById(R.id.chat_activity_rl_back));
        // A finished activity is not destroyed automatically here, so onDestroy is called
        // explicitly to run the player's cleanup.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        // Passes once every live Timer- thread was already alive before the player started,
        // meaning the player's own timer has ended.
        waitUntil("the player's timer stopped", () -> timers.containsAll(timerThreads()));

        banner.setCurrentItem(2);
        // Idling lets the pager lay out the third page, so its last child is the page now shown.
        shadowOf(Looper.getMainLooper()).idle();
        tap(banner.getChildAt(banner.getChildCount() - 1));
        BigPhotoActivity big = waitForNext(detail, BigPhotoActivity.class);
        // The viewer counts from 1, so banner index 2 shows as 3/3.
        assertEquals("3/3", text(big, R.id.big_photo_tv_index));
    }

    private static Set<Thread> timerThreads() {
        // java.util.Timer gives its threads default names that begin with Timer-.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void aCallIsRefusedInDoNotDisturb() {
        Device she = Device.register("her-phone", "小美", 1, 24);
        she.post("http://server.example:9092/apolloplatform/setting/completeHostApply.json");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        // My own status is changed before her detail opens, so the refusal below comes from my
        // status, not hers.
        me.post(SET + "modifyuserstatus.json", "status", "3");
        UserDetailActivity detail = open(me, she);
        // The call button appears only after the profile has loaded, for a user whom
        // completeHostApply has made a host.
        waitUntil("the call button", () -> detail.findViewById(R.id.user_detail_tv_video).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.user_detail_tv_video));
        assertEquals("您当前处于勿扰模式，请从设置中修改状态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGreetingIsKeptByTheBackend() throws InterruptedException {
        Device she = Device.register("her-phone", "小美", 1, 24);
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.homepage_rl_search));
        FindUserActivity find = waitForNext(main, FindUserActivity.class);
        UserDetailActivity detail = CallTest.detailOf(find, she);
        tap(detail.findViewById(R.id.user_detail_tv_hello));
        // The greeting disables its button at once, so it cannot be sent twice.
        assertFalse(detail.findViewById(R.id.user_detail_tv_hello).isEnabled());
        tap(detail.findViewById(R.id.user_detail_iv_back));
        assertTrue(detail.isFinishing());
        // A real sleep of just over a second, so that the search button accepts the next tap.
        Thread.sleep(1100); // back on the search, whose button takes one tap a second
        UserDetailActivity again = CallTest.detailOf(find, she);
        // A freshly opened detail screen shows the greeted label, so the greeting's state comes
        // from the backend and not from the screen that was closed.
        waitUntil("greeted", () -> text(again, R.id.user_detail_tv_hello).equals(again.getString(R.string.list_hello_done)));
    }

    @Test
    public void aProfileOpenedOfflineShowsTheNetworkError() {
        Device she = Device.register("her-phone", "小美", 1, 24);
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.homepage_rl_search));
        FindUserActivity find = waitForNext(main, FindUserActivity.class);
        ((EditText) find.findViewById(R.id.find_user_activity_et_id)).setText(she.account);
        tap(find.findViewById(R.id.find_user_activity_btn_find));
        // Waits only until the search starts the detail screen, then goes offline before that
        // screen is brought up, so its profile load fails.
        waitUntil("found", () -> shadowOf(find).peekNextStartedActivity() != null);
        setOnline(false);
        UserDetailActivity detail = waitForNext(find, UserDetailActivity.class);
        waitUntil("network error", () -> shows(detail.getWindow().getDecorView(), detail.getString(R.string.tip_network_error)));
        // The progress bar must also be hidden on failure, not left spinning.
        assertEquals(View.GONE, detail.findViewById(R.id.user_detail_progress).getVisibility());
    }

    @Test
    public void aManIsNotGreetedAndANonVipManIsSentToRechargeToChat() {
        Device him = Device.register("his-phone", "大伟", 0, 30);
        Device me = Device.register("my-phone", "阿明", 0, 28);
        UserDetailActivity detail = open(me, him);
        // Both users are registered with gender 0, and the greeting button is hidden on his
        // profile.
        assertEquals(View.GONE, detail.findViewById(R.id.user_detail_tv_hello).getVisibility());
        tap(detail.findViewById(R.id.user_detail_tv_chat));
        // A freshly registered user who taps chat on this profile is sent to recharge instead of
        // into a chat.
        waitForNext(detail, RechargeActivity.class);
    }
}
