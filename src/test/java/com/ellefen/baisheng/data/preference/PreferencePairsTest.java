/*
 * Checks that the preference helpers read back what they stored when the setter and getter of a
 * value use different names. One example is a switch written by setGiftSwitch and read by
 * isHideGift. Each test first asserts the defaults before any write, then writes through one name
 * and reads through the other. The values come back under the types and forms the getters use.
 */
package com.ellefen.baisheng.data.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellefen.baisheng.data.model.HostInfo;
import com.ellefen.baisheng.data.model.PicInfo;
import com.ellefen.baisheng.data.model.PlatformInfo;
import com.ellefen.baisheng.data.model.Switch;
import com.ellefen.baisheng.data.model.UserBase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each value written under one name is read back under the other name the tree uses. */
@RunWith(RobolectricTestRunner.class)
public class PreferencePairsTest {

    @Test
    public void userFlagsWrittenUnderOneNameAreReadUnderTheOther() {
        // The gift is not hidden before any switch is written.
        assertFalse(UserPreference.isHideGift());
        UserPreference.setGiftSwitch(true);
        UserPreference.setWixinPaySwitch(true);
        UserPreference.setAliPaySwitch(true);
        UserPreference.setRefundHelpSwitch(true);
        assertTrue(UserPreference.isHideGift());
        assertTrue(UserPreference.isHideWeinxinPay());
        assertTrue(UserPreference.isHideAliPay());
        assertTrue(UserPreference.isHideRefundHelpSwitch());

        // Activation reads false until mActivation is called.
        assertFalse(UserPreference.isMactived());
        UserPreference.mActivation();
        assertTrue(UserPreference.isMactived());

        // isGuided reads true before any write and false after guidedModification.
        assertTrue(UserPreference.isGuided());
        UserPreference.guidedModification();
        assertFalse(UserPreference.isGuided());

        UserPreference.exitFromLoginView(true);
        assertTrue(UserPreference.isExitFromLoginView());

        // The count reads 1 before any write.
        assertEquals(1, UserPreference.isQunFaNum());
        UserPreference.setIsQunFaNum(2);
        assertEquals(2, UserPreference.isQunFaNum());

        // The boolean reception setting reads back as the int 1 for true and 0 for false.
        UserPreference.setReception(true);
        assertEquals(1, UserPreference.isReception());
        UserPreference.setReception(false);
        assertEquals(0, UserPreference.isReception());

        // Only these two values are checked: 30 counts as a VIP and 0 does not.
        UserPreference.setIsVip(30);
        assertTrue(UserPreference.isVip());
        UserPreference.setIsVip(0);
        assertFalse(UserPreference.isVip());
    }

    @Test
    public void perIdFlagsAreKeptApartById() {
        // Flags are kept per id: setting one for "7" leaves "8" unset. Likewise the video flag for
        // "m2" leaves "m1" false.
        assertFalse(UserPreference.isFirstIntoChat("7"));
        UserPreference.setFirstIntoChatActivity("7");
        assertTrue(UserPreference.isFirstIntoChat("7"));
        assertFalse(UserPreference.isFirstIntoChat("8"));

        UserPreference.setDetailFlag("7", true);
        assertTrue(UserPreference.isIntoDetailFlag("7"));
        UserPreference.nativeWithdraw("m1");
        assertTrue(UserPreference.isNativeWithdraw("m1"));
        assertFalse(UserPreference.isDeleteMsg("m1"));
        UserPreference.setDeleteMsg("m1");
        assertTrue(UserPreference.isDeleteMsg("m1"));
        UserPreference.setIsShowVideo(true, "m2");
        assertTrue(UserPreference.isShowVideo("m2"));
        assertFalse(UserPreference.isShowVideo("m1"));
    }

    @Test
    public void savedUserBaseFillsTheIdentityGetters() {
        // guid is a JSON number but getId returns the string "1001". Gender 1 makes isMale false
        // and userType 1 makes isAnchor true, per these assertions.
        UserBase user = new Gson().fromJson("{\"guid\":1001,\"account\":\"a1001\",\"nickName\":\"小明\",\"ownWords\":\"你好\","
                + "\"gender\":1,\"userType\":1,\"status\":\"3\",\"iconUrlMininum\":\"http://files.example/s.jpg\"}", UserBase.class);
        UserPreference.saveUserInfo(user);
        assertEquals("1001", UserPreference.getId());
        assertEquals("a1001", UserPreference.getAccount());
        assertEquals("小明", UserPreference.getNickname());
        assertEquals("你好", UserPreference.getIntroducation());
        assertEquals("3", UserPreference.getStatus());
        assertEquals("http://files.example/s.jpg", UserPreference.getSmallImage());
        assertFalse(UserPreference.isMale());
        assertTrue(UserPreference.isAnchor());
    }

    @Test
    public void dataAndPayValuesAreReadUnderTheirOtherNames() {
        // getIsSeeVideo reads true by default and false after saveNoSeeVideo(true), the inverse of
        // the saved flag.
        assertTrue(DataPreference.getIsSeeVideo());
        DataPreference.saveNoSeeVideo(true);
        assertFalse(DataPreference.getIsSeeVideo());

        DataPreference.saveYeJiaoTime(1234L);
        assertEquals(1234L, DataPreference.getYejiaoTime());

        // The dictionary JSON groups values by type and then by key. Key "32" under type 1 maps to
        // its value and back again, while type 2 is absent and reads as the empty string.
        DataPreference.saveDataJson("{\"isSucceed\":\"1\",\"dicts\":{\"1\":{\"31\":\"保密\",\"32\":\"单身\"}}}");
        assertEquals("单身", DataPreference.getValueByKey("32", 1));
        assertEquals("32", DataPreference.getPersonMapKey("单身", 1));
        assertEquals("", DataPreference.getValueByKey("32", 2));

        // The gift list saved here is also looked up by gift id through GiftPreference. The int
        // price 10 comes back as the string "10", and the unknown id "6" gives null.
        PayPreference.saveSendGifts("{\"isSucceed\":\"1\",\"giftList\":[{\"giftId\":\"5\",\"giftName\":\"玫瑰\",\"giftUrl\":\"http://files.example/rose.png\",\"price\":10}]}");
        assertTrue(PayPreference.getGiftData().contains("玫瑰"));
        PicInfo rose = GiftPreference.getPicInfo("5");
        assertEquals("玫瑰", rose.getPicName());
        assertEquals("10", rose.getPicPrice());
        assertEquals("http://files.example/rose.png", rose.getPicIcon());
        assertNull(GiftPreference.getPicInfo("6"));
    }

    @Test
    public void inviteAndPlatformValuesAreReadUnderTheirOtherNames() {
        VideoInvitePreference.setImgeurl("http://files.example/a.jpg");
        VideoInvitePreference.setIsInvite2(true);
        VideoInvitePreference.setInvitetype(1);
        assertEquals("http://files.example/a.jpg", VideoInvitePreference.getImgUrl());
        assertTrue(VideoInvitePreference.isinvite2());
        assertEquals(1, VideoInvitePreference.getInvitetype());

        // The constructor itself saves the values, which the static getters then read back; the
        // long uid 1002 comes back as the string "1002".
        new SaveVideoInvitePreference("ch1", true, 1002L, "a1002", "小红", "http://files.example/b.jpg", 1, 0, "");
        assertEquals("1002", SaveVideoInvitePreference.getUid());
        assertEquals("ch1", SaveVideoInvitePreference.getChannelId());
        assertTrue(SaveVideoInvitePreference.isInvited());
        assertEquals(1, SaveVideoInvitePreference.getType());

        PlatformInfo info = new PlatformInfo();
        info.setCountry("China");
        info.setFid("walle");
        PlatformPreference.setPlatfromInfo(info);
        // The stored info is read back three ways: as an object, as the fid through getKeyFid, and
        // as JSON text that contains the country.
        assertEquals("China", PlatformPreference.getPlatformInfo().getCountry());
        assertEquals("walle", PlatformPreference.getKeyFid());
        assertTrue(PlatformPreference.getPlatformJsonString().contains("\"country\":\"China\""));

        AnchorPreference.saveHostInfo(new Gson().fromJson("{\"price\":9.8,\"audioPrice\":\"5\"}", HostInfo.class));
        // The price 9.8 reads back as "9", so the fraction is dropped, while an audioPrice given
        // as the string "5" reads back as "5".
        assertEquals("9", AnchorPreference.getPrice());
        assertEquals("5", AnchorPreference.getAudioPrice());

        // The switch reads 0 before any save and 1 after a Switch parsed with the value 1 is
        // saved.
        assertEquals(0, SwitchPreference.getAlipay());
        SwitchPreference.saveSwitch(new Gson().fromJson("{\"isSucceed\":\"1\",\"alipaySwitch\":1}", Switch.class));
        assertEquals(1, SwitchPreference.getAlipay());
    }
}
