/*
 * Holds the signed-in user's state in "user_preference": profile fields copied from UserBase,
 * login data, display and payment flags, withdrawal details, and per-id flags whose keys are a
 * prefix plus the id. Every method reads or writes one key through SharedPreferenceUtil with a
 * fixed default, so nothing is cached and each call sees the latest write. isLockScreen alone
 * reads no preference and asks the KeyguardManager instead.
 */
package com.ellefen.baisheng.data.preference;

import android.app.KeyguardManager;
import android.content.Context;

import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellefen.baisheng.data.model.UserBase;

public class UserPreference {
    private static final String FILE = "user_preference";

    /**
     * userBase must be non-null. Only these eight values are copied, so age, city and the middle
     * and original icon URLs are left out; the password is written only by setPassword.
     */
    public static void saveUserInfo(UserBase userBase) {
        Context context = Prefs.context();
        // The long guid becomes its decimal string, so 1024 is stored as "1024"; getId returns ""
        // before any save.
        SharedPreferenceUtil.setStringValue(context, FILE, "id", String.valueOf(userBase.getGuid()));
        SharedPreferenceUtil.setStringValue(context, FILE, "account", userBase.getAccount());
        SharedPreferenceUtil.setStringValue(context, FILE, "nickname", userBase.getNickName());
        // ownWords is saved under "introducation", the key that getIntroducation reads.
        SharedPreferenceUtil.setStringValue(context, FILE, "introducation", userBase.getOwnWords());
        SharedPreferenceUtil.setStringValue(context, FILE, "smallImage", userBase.getIconUrlMininum());
        SharedPreferenceUtil.setStringValue(context, FILE, "status", userBase.getStatus());
        // Gender 0 maps to male true; any other value, for example 1, maps to false.
        SharedPreferenceUtil.setBooleanValue(context, FILE, "male", userBase.getGender() == 0);
        // Any non-zero userType, for example 1 or 2, makes isAnchor return true; only 0 gives
        // false.
        SharedPreferenceUtil.setBooleanValue(context, FILE, "anchor", userBase.getUserType() != 0);
    }

    /**
     * Only a positive day count marks the user as VIP: 30 gives true, while 0 or a negative count
     * gives false.
     */
    public static void setIsVip(int days) {
        setIsVip(days > 0);
    }

    /**
     * Converts the stored boolean to 1 or 0, and returns 0 when nothing was saved.
     */
    public static int isReception() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "reception", false) ? 1 : 0;
    }

    /**
     * isReception reads this back as 1 for true and 0 for false.
     */
    public static void setReception(boolean reception) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "reception", reception);
    }

    public static String getId() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "id", "");
    }

    public static String getAccount() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "account", "");
    }

    /**
     * Kept apart from saveUserInfo; only setPassword writes this key.
     */
    public static String getPassword() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "password", "");
    }

    public static void setPassword(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "password", value);
    }

    public static String getNickname() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "nickname", "");
    }

    public static String getIntroducation() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "introducation", "");
    }

    /**
     * Defaults to true, so a user never saved through saveUserInfo reads as male.
     */
    public static boolean isMale() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "male", true);
    }

    public static boolean isAnchor() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "anchor", false);
    }

    /**
     * Both saveUserInfo and setSmallImage write this key, so whichever ran last wins.
     */
    public static String getSmallImage() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "smallImage", "");
    }

    public static void setSmallImage(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "smallImage", value);
    }

    public static void setMiddleImage(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "middleImage", value);
    }

    public static void setOriginalImage(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "originalImage", value);
    }

    /**
     * saveUserInfo also writes this key from UserBase.getStatus, so the later of the two writes
     * wins.
     */
    public static String getStatus() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "status", "");
    }

    public static void setStatus(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "status", value);
    }

    public static boolean isVip() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "vip", false);
    }

    /**
     * Both setIsVip overloads end here, writing the "vip" key that isVip reads.
     */
    public static void setIsVip(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "vip", value);
    }

    public static void setIsShowVip(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "showVip", value);
    }

    public static boolean isHideGift() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "hideGift", false);
    }

    /**
     * Writes "hideGift", so passing true hides the gift: isHideGift then returns true.
     */
    public static void setGiftSwitch(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "hideGift", value);
    }

    public static boolean isHideWeinxinPay() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "hideWeixinPay", false);
    }

    /**
     * Writes the "hideWeixinPay" key that isHideWeinxinPay reads; true means hidden.
     */
    public static void setWixinPaySwitch(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "hideWeixinPay", value);
    }

    public static boolean isHideAliPay() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "hideAliPay", false);
    }

    /**
     * Stores the hide flag that isHideAliPay reads; true means hidden.
     */
    public static void setAliPaySwitch(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "hideAliPay", value);
    }

    public static void setSquareSwitch(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "squareSwitch", value);
    }

    public static boolean isHideRefundHelpSwitch() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "hideRefundHelp", false);
    }

    /**
     * Writes "hideRefundHelp", so passing true makes isHideRefundHelpSwitch return true.
     */
    public static void setRefundHelpSwitch(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "hideRefundHelp", value);
    }

    public static String getRefundHelpUrl() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "refundHelpUrl", "");
    }

    public static void setRefundHelpUrl(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "refundHelpUrl", value);
    }

    /**
     * Stays false until setCloseMsgInterceptSwitch(true) is called.
     */
    public static boolean isCloseMsgInterceptSwitch() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "closeMsgIntercept", false);
    }

    public static void setCloseMsgInterceptSwitch(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "closeMsgIntercept", value);
    }

    /**
     * Defaults to 1, not 0, when nothing was saved.
     */
    public static int isQunFaNum() {
        return SharedPreferenceUtil.getIntValue(Prefs.context(), FILE, "qunFaNum", 1);
    }

    public static void setIsQunFaNum(int value) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "qunFaNum", value);
    }

    /**
     * Reads the live keyguard state from the system service on every call, instead of a stored
     * value.
     */
    public static boolean isLockScreen() {
        return ((KeyguardManager) Prefs.context().getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    public static boolean isOneToOneVideo() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "oneToOneVideo", false);
    }

    /**
     * A one-way flag: mActivation sets it to true and no method here sets it back.
     */
    public static boolean isMactived() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "activated", false);
    }

    public static void mActivation() {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "activated", true);
    }

    /**
     * Unlike the activated and guided flags, this one can be set either way through
     * exitFromLoginView.
     */
    public static boolean isExitFromLoginView() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "exitFromLoginView", false);
    }

    public static void exitFromLoginView(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "exitFromLoginView", value);
    }

    public static boolean isRegisterSign() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "registerSign", false);
    }

    public static void setRegisterSign(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "registerSign", value);
    }

    /**
     * Starts true, and only guidedModification changes it, to false; nothing here restores true.
     */
    public static boolean isGuided() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "guided", true);
    }

    public static void guidedModification() {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "guided", false);
    }

    public static void registerModification() {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "registerModified", true);
    }

    public static void setClickNotification(boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "clickNotification", value);
    }

    public static void setCountryId(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "countryId", value);
    }

    public static void setUserVideo(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "userVideo", value);
    }

    public static void saveGiftsContent(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "giftsContent", value);
    }

    public static String getRegid() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "regid", "");
    }

    public static int getUnreadMsgNum() {
        return SharedPreferenceUtil.getIntValue(Prefs.context(), FILE, "unreadMsgNum", 0);
    }

    public static void setUnreadMsgNum(int value) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "unreadMsgNum", value);
    }

    /**
     * Keys are "intoChat_" plus the id, such as "intoChat_42", so each id has its own flag. It
     * reads false until setFirstIntoChatActivity(id) has run for that id.
     */
    public static boolean isFirstIntoChat(String id) {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "intoChat_" + id, false);
    }

    public static void setFirstIntoChatActivity(String id) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "intoChat_" + id, true);
    }

    /**
     * A per-id flag under "detail_" plus the id; unlike the chat flag, setDetailFlag can clear it
     * again.
     */
    public static boolean isIntoDetailFlag(String id) {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "detail_" + id, false);
    }

    public static void setDetailFlag(String id, boolean value) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "detail_" + id, value);
    }

    /**
     * Once setDeleteMsg(id) has run, this stays true for that id, since no method here clears it.
     */
    public static boolean isDeleteMsg(String id) {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "deleteMsg_" + id, false);
    }

    public static void setDeleteMsg(String id) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "deleteMsg_" + id, true);
    }

    /**
     * Follows the same one-way pattern, under "withdrawMsg_" plus the id.
     */
    public static boolean isNativeWithdraw(String id) {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "withdrawMsg_" + id, false);
    }

    public static void nativeWithdraw(String id) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "withdrawMsg_" + id, true);
    }

    public static boolean isShowVideo(String id) {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "showVideo_" + id, false);
    }

    /**
     * Takes the value before the id, the reverse of setDetailFlag's order.
     */
    public static void setIsShowVideo(boolean value, String id) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "showVideo_" + id, value);
    }

    /**
     * Keyed by the sender uid and holding a message id: setIsVideoView("7", "m1") makes this
     * return "m1" for "7", and a later call for the same uid replaces it.
     */
    public static String getIsVideoView(String fromUid) {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "videoView_" + fromUid, "");
    }

    public static void setIsVideoView(String fromUid, String msgId) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "videoView_" + fromUid, msgId);
    }

    /**
     * Keyed by the full URL after "cacheIg_"; returns "" when nothing is stored for that URL.
     */
    public static String getCacheIg(String url) {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "cacheIg_" + url, "");
    }

    /**
     * Each withdrawal value is a separate key that reads "" until set, so a partly filled set
     * reads back partly filled.
     */
    public static String getWithdrawUserName() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "withdrawUserName", "");
    }

    public static void setWithdrawUserName(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "withdrawUserName", value);
    }

    public static String getWithdrawIdentityCard() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "withdrawIdentityCard", "");
    }

    public static void setWithdrawIdentityCard(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "withdrawIdentityCard", value);
    }

    public static String getWithdrawBankCard() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "withdrawBankCard", "");
    }

    public static void setWithdrawBankCard(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "withdrawBankCard", value);
    }

    public static String getWithdrawBankName() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "withdrawBankName", "");
    }

    public static void setWithdrawBankName(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "withdrawBankName", value);
    }

    public static String getWithdrawPhone() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "withdrawPhone", "");
    }

    public static void setWithdrawPhone(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "withdrawPhone", value);
    }

    public static String getWechatName() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "wechatName", "");
    }

    public static void setWechatName(String value) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "wechatName", value);
    }

    public static String getAlipayName() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "alipayName", "");
    }
}
