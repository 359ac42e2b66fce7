/*
 * Stores video-invite state as key-value pairs in one shared-preference file. Each static setter
 * writes one key, and each getter reads one key, through SharedPreferenceUtil using
 * Prefs.context(). The class holds no state of its own, so every call goes straight to storage.
 * Values therefore outlive the calling screen, and any caller sees the last write. Getters fall
 * back to false, 0 or an empty string when a key has never been written.
 */
package com.ellefen.baisheng.data.preference;

import com.ellarex.library.util.SharedPreferenceUtil;

public class VideoInvitePreference {
    /**
     * Every key below lives in this one file, so renaming it leaves the getters unable to see
     * previously stored values.
     */
    private static final String FILE = "video_invite_preference";

    public static void setIsInvite(boolean invite) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "invite", invite);
    }

    public static void setIsInvite2(boolean invite2) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "invite2", invite2);
    }

    /**
     * Reads the "invite2" key, which is separate from "invite", so setIsInvite has no effect on
     * this result.
     */
    public static boolean isinvite2() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "invite2", false);
    }

    public static void setUid(long uid) {
        SharedPreferenceUtil.setLongValue(Prefs.context(), FILE, "uid", uid);
    }

    public static long getUid() {
        return SharedPreferenceUtil.getLongValue(Prefs.context(), FILE, "uid", 0);
    }

    public static void setAccount(String account) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "account", account);
    }

    public static String getAccount() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "account", "");
    }

    public static void setNickname(String nickname) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "nickname", nickname);
    }

    public static String getNickname() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "nickname", "");
    }

    /**
     * Writes under the "imgUrl" key, the same key that getImgUrl reads.
     */
    public static void setImgeurl(String url) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "imgUrl", url);
    }

    public static String getImgUrl() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "imgUrl", "");
    }

    public static void setType(int type) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "type", type);
    }

    public static int getType() {
        return SharedPreferenceUtil.getIntValue(Prefs.context(), FILE, "type", 0);
    }

    public static void setInvitetype(int inviteType) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "inviteType", inviteType);
    }

    public static int getInvitetype() {
        return SharedPreferenceUtil.getIntValue(Prefs.context(), FILE, "inviteType", 0);
    }
}
