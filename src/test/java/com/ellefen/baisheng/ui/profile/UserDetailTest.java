package com.ellefen.baisheng.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UserDetailTest extends JobTest {
    private static final String SET = "http://server.example:9092/apolloplatform/setting/";

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in and types the other user's account into the search screen, as a user looks someone up. */
    private static FindUserActivity search(Device me, Device other) {
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.homepage_rl_search));
        FindUserActivity find = waitForNext(main, FindUserActivity.class);
        ((EditText) find.findViewById(R.id.find_user_activity_et_id)).setText(other.account);
        return find;
    }

    private static UserDetailActivity open(FindUserActivity find) {
        tap(find.findViewById(R.id.find_user_activity_btn_find));
        UserDetailActivity detail = waitForNext(find, UserDetailActivity.class);
        waitUntil("the detail", () -> !text(detail, R.id.user_detail_tv_nickname).isEmpty());
        return detail;
    }

    private static UserDetailActivity open(Device me, Device other) {
        return open(search(me, other));
    }

    /** Uploads a small image under each of the parts, as the app of the phone "pid" does. */
    static void upload(String pid, String path, String... parts) throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), pid + ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("platformInfo", "{\"pid\":\"" + pid + "\"}").addFormDataPart("photoType", "1");
        for (String part : parts) {
            body.addFormDataPart(part, image.getName(), RequestBody.create(MediaType.parse("image/png"), image));
        }
        new OkHttpClient().newCall(new Request.Builder().url("http://server.example:9092/apolloplatform/" + path)
                .post(body.build()).build()).execute().close();
    }

    @Test
    public void profileShowsWhatTheBackendHoldsAndFollows() throws Exception {
        Device she = Device.register("her-phone", "小美", 1, 24);
        upload("her-phone", "photo/uploadimg.json", "file");
        upload("her-phone", "setting/uploadvideoshow.json", "video", "icon");
        she.post(SET + "updatemyinfo.json", "uploadInfoParams",
                "{\"sign\":\"" + SignCodec.encode("你好，世界").replace("\\", "\\\\") + "\",\"ownWords\":\"爱旅行\",\"height\":\"165\",\"weight\":\"48\"}");
        she.post(SET + "uploadusertag.json", "usertags", "温柔,活泼,爱笑");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        UserDetailActivity detail = open(me, she);
        assertEquals("小美", text(detail, R.id.user_detail_tv_nickname));
        assertEquals("你好，世界", text(detail, R.id.user_detail_tv_sign));
        assertEquals("爱旅行", text(detail, R.id.user_detail_tv_words));
        assertEquals("24岁", text(detail, R.id.user_detail_tv_age));
        assertEquals("女", text(detail, R.id.user_detail_tv_gender));
        assertEquals("165cm", text(detail, R.id.user_detail_tv_height));
        assertEquals("48kg", text(detail, R.id.user_detail_tv_weight));
        assertEquals("活泼", text(detail, R.id.user_detail_tv_tag2));

        tap(detail.findViewById(R.id.user_detail_tv_follow));
        waitUntil("followed", () -> text(detail, R.id.user_detail_tv_follow).equals(detail.getString(R.string.user_detail_followed)));
        tap(detail.findViewById(R.id.user_detail_tv_follow));
        waitUntil("unfollowed", () -> text(detail, R.id.user_detail_tv_follow).equals(detail.getString(R.string.user_detail_follow)));

        ViewPager banner = detail.findViewById(R.id.user_detail_banner);
        assertEquals(3, banner.getAdapter().getCount());
        tap(banner.getChildAt(0));
        VideoPlayerActivity player = waitForNext(detail, VideoPlayerActivity.class);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_video).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ll_photo).getVisibility());
        String video = new Device("my-phone").post("http://server.example:9092/apolloplatform/space/userinfo.json", "remoteUid",
                String.valueOf(she.userId)).getAsJsonObject("userDetail").getAsJsonArray("userVideoShows").get(0).getAsJsonObject().get("videoUrl").getAsString();
        assertEquals(video, ((MediaInfo) player.getIntent().getParcelableExtra("intent_key_common_parcelable")).getUrl());
        banner.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(banner.getChildAt(banner.getChildCount() - 1));
        BigPhotoActivity big = waitForNext(detail, BigPhotoActivity.class);
        assertEquals("3/3", text(big, R.id.big_photo_tv_index));
    }

    @Test
    public void aCallIsRefusedInDoNotDisturb() {
        Device she = Device.register("her-phone", "小美", 1, 24);
        she.post("http://server.example:9092/apolloplatform/setting/completeHostApply.json");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        me.post(SET + "modifyuserstatus.json", "status", "3");
        UserDetailActivity detail = open(me, she);
        waitUntil("the call button", () -> detail.findViewById(R.id.user_detail_tv_video).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.user_detail_tv_video));
        assertEquals("您当前处于勿扰模式，请从设置中修改状态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGreetingIsKeptByTheBackend() throws InterruptedException {
        Device she = Device.register("her-phone", "小美", 1, 24);
        Device me = Device.register("my-phone", "阿明", 0, 28);
        FindUserActivity find = search(me, she);
        UserDetailActivity detail = open(find);
        tap(detail.findViewById(R.id.user_detail_tv_hello));
        assertFalse(detail.findViewById(R.id.user_detail_tv_hello).isEnabled());
        tap(detail.findViewById(R.id.user_detail_iv_back));
        assertTrue(detail.isFinishing());
        Thread.sleep(1100);
        UserDetailActivity again = open(find);
        waitUntil("greeted", () -> text(again, R.id.user_detail_tv_hello).equals(again.getString(R.string.list_hello_done)));
    }

    @Test
    public void aManIsNotGreetedAndANonVipManIsSentToRechargeToChat() {
        Device him = Device.register("his-phone", "大伟", 0, 30);
        Device me = Device.register("my-phone", "阿明", 0, 28);
        UserDetailActivity detail = open(me, him);
        assertEquals(View.GONE, detail.findViewById(R.id.user_detail_tv_hello).getVisibility());
        tap(detail.findViewById(R.id.user_detail_tv_chat));
        waitForNext(detail, RechargeActivity.class);
    }
}
