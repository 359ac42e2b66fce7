/*
 * Keeps a single pending video invite in "save_video_invite_preference". Constructing an instance
 * is the write: the constructor saves all nine values and overwrites any previous invite, while
 * the object itself holds no state. The static getters read the values back, returning "", false
 * or 0 when nothing was saved. The playMp3 flag shares the file, but the constructor leaves it
 * alone, so it survives a new invite.
 */
package com.ellefen.baisheng.data.preference;

import android.content.Context;

import com.ellarex.library.util.SharedPreferenceUtil;

public class SaveVideoInvitePreference {
    private static final String FILE = "save_video_invite_preference";

    public SaveVideoInvitePreference(String channelId, boolean invited, long uid, String account, String nickName,
                                     String avatarUrl, int type, int inviteType, String videoUrl) {
        // The Context is fetched once and reused for all nine writes, instead of one reflective
        // lookup per write.
        Context context = Prefs.context();
        SharedPreferenceUtil.setStringValue(context, FILE, "channelId", channelId);
        SharedPreferenceUtil.setBooleanValue(context, FILE, "invited", invited);
        // The uid is stored as a decimal string, so getUid returns "1024" for 1024L and "" before
        // any invite is saved.
        SharedPreferenceUtil.setStringValue(context, FILE, "uid", String.valueOf(uid));
        SharedPreferenceUtil.setStringValue(context, FILE, "account", account);
        SharedPreferenceUtil.setStringValue(context, FILE, "nickName", nickName);
        SharedPreferenceUtil.setStringValue(context, FILE, "avatarUrl", avatarUrl);
        SharedPreferenceUtil.setIntValue(context, FILE, "type", type);
        SharedPreferenceUtil.setIntValue(context, FILE, "inviteType", inviteType);
        SharedPreferenceUtil.setStringValue(context, FILE, "videoUrl", videoUrl);
    }

    /**
     * Stays false until an invite has been saved with invited set to true.
     */
    public static boolean isInvited() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "invited", false);
    }

    public static String getChannelId() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "channelId", "");
    }

    public static String getUid() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "uid", "");
    }

    public static String getAccount() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "account", "");
    }

    public static String getNickName() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "nickName", "");
    }

    public static String getAvatarUrl() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "avatarUrl", "");
    }

    public static int getType() {
        return SharedPreferenceUtil.getIntValue(Prefs.context(), FILE, "type", 0);
    }

    public static int getInviteType() {
        return SharedPreferenceUtil.getIntValue(Prefs.context(), FILE, "inviteType", 0);
    }

    public static String getVideoUrl() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "videoUrl", "");
    }

    /**
     * Independent of the invite fields; only setPlayMp3 changes it.
     */
    public static boolean isPlayMp3() {
        return SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "playMp3", false);
    }

    public static void setPlayMp3(boolean playMp3) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "playMp3", playMp3);
    }
}
