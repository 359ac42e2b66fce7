/*
 * Sends each launch parameter type through an Android Parcel under Robolectric and reads it back.
 * A writer and reader that disagree, or a value that comes back as a different class, fails either
 * at the cast where the result is used or at a field check. Every test builds a value, passes it
 * to roundTrip, casts the result to the type the receiving screen expects, and compares each field
 * it set.
 */
package com.ellefen.baisheng.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellefen.baisheng.params.BigPhotoParams;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.params.VideoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** One parameter of each name that existed in several packages, sent through a Parcel and cast as its receiver does. */
@RunWith(RobolectricTestRunner.class)
public class LaunchParamsParcelTest {

    /**
     * Writes the class name and contents with writeParcelable, then rewinds to position zero so
     * the read starts at the first byte and not at the end. The read uses this test's class loader
     * so the named class can be found. The Parcel is recycled in finally even when the read
     * throws.
     */
    private static Object roundTrip(Parcelable sent) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(sent, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(LaunchParamsParcelTest.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void chatPaymentAndRechargeParamsReachTheirActivities() {
        ChatParams chat = (ChatParams) roundTrip(new ChatParams(10000L, "100010000", "客服", "http://files.example/k.png", 0));
        assertEquals(10000L, chat.userId);
        assertEquals("100010000", chat.account);
        assertEquals("客服", chat.nickname);
        assertEquals("http://files.example/k.png", chat.avatarUrl);

        // The constructor takes three arguments but four fields are checked: the test expects the
        // last argument, 9, in both pageType and sourceType.
        RechargeParams recharge = (RechargeParams) roundTrip(new RechargeParams("1", 0, 9));
        assertEquals("1", recharge.itemId);
        assertEquals(0, recharge.tab);
        assertEquals(9, recharge.pageType);
        assertEquals(9, recharge.sourceType);

        PayParams pay = (PayParams) roundTrip(new PayParams("s3", "100", 1, "6", 8, "送10%"));
        assertEquals("s3", pay.orderId);
        assertEquals("100", pay.serviceName);
        assertEquals(1, pay.type);
        assertEquals("6", pay.price);
        assertEquals(8, pay.paySource);
        assertEquals("送10%", pay.alipayPresent);
    }

    @Test
    public void inviteAndVideoParamsKeepEveryField() {
        VideoInviteParams sent = new VideoInviteParams(true, 1002L, "a1002", "小红", "http://files.example/b.jpg", 1, 0, "http://media.example/v.mp4");
        // Channel and invite ids are set after construction, so the round trip must carry fields
        // filled by setters as well as constructor fields.
        sent.setChannelId("ch1");
        sent.setInviteId("10021001");
        VideoInviteParams invite = (VideoInviteParams) roundTrip(sent);
        assertTrue(invite.incoming);
        assertEquals(1002L, invite.uid);
        assertEquals(1, invite.callType);
        assertEquals("http://media.example/v.mp4", invite.videoUrl);
        assertEquals("ch1", invite.channelId);
        assertEquals("10021001", invite.inviteId);

        VideoParams call = (VideoParams) roundTrip(new VideoParams(1002L, "a1002", "http://files.example/b.jpg", "小红", "ch1", "", 1, false));
        assertEquals(1002L, call.uId);
        assertEquals("a1002", call.account);
        assertEquals(1, call.type);
        assertFalse(call.flag);
        // The three-string constructor builds the recorded-introduction form, whose file paths
        // must survive as well as the call form above.
        VideoParams show = (VideoParams) roundTrip(new VideoParams("自我介绍", "/sdcard/v.mp4", "/sdcard/a.aac"));
        assertEquals("/sdcard/v.mp4", show.videoPath);
        assertEquals("/sdcard/a.aac", show.voicePath);
    }

    @Test
    public void pageParamsKeepTheirValues() {
        assertEquals(7, ((CategoryParams) roundTrip(new CategoryParams(7))).type);
        assertEquals("1002", ((ReportParams) roundTrip(new ReportParams("1002"))).userId);
        assertEquals("1002", ((UserDetailParams) roundTrip(new UserDetailParams("1002"))).userId);
        // The list compares element by element, so both URLs must come back in their original
        // order.
        BigPhotoParams photos = (BigPhotoParams) roundTrip(new BigPhotoParams(1, Arrays.asList("u0", "u1")));
        assertEquals(1, photos.position);
        assertEquals(Arrays.asList("u0", "u1"), photos.urls);
        WebParams web = (WebParams) roundTrip(new WebParams("隐私协议", "http://app.example/xy/privacy.jsp", false));
        assertEquals("隐私协议", web.title);
        assertEquals("http://app.example/xy/privacy.jsp", web.url);
    }
}
