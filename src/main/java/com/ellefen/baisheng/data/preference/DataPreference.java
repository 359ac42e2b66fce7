/*
 * Keeps app-wide values in the "data_preference" file: timestamps, a video flag, a cached JSON
 * string with its time, the screen size, the init dictionary and video-call fields. saveDataJson
 * must run before the dictionary lookups, which all go through getCategory. Until it has run,
 * those lookups find no category and return "" or an empty list. Each lookup reparses the whole
 * stored JSON, because nothing is cached in memory.
 */
package com.ellefen.baisheng.data.preference;

import com.ellarex.library.util.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataPreference {
    private static final String FILE = "data_preference";

    public static long getTime() {
        return SharedPreferenceUtil.getLongValue(Prefs.context(), FILE, "time", 0);
    }

    public static void saveTime(long time) {
        SharedPreferenceUtil.setLongValue(Prefs.context(), FILE, "time", time);
    }

    public static void saveNoSeeVideo(boolean noSeeVideo) {
        SharedPreferenceUtil.setBooleanValue(Prefs.context(), FILE, "noSeeVideo", noSeeVideo);
    }

    /**
     * The flag is stored negated. saveNoSeeVideo(true) makes this return false, and with nothing
     * saved the false default makes it return true.
     */
    public static boolean getIsSeeVideo() {
        return !SharedPreferenceUtil.getBooleanValue(Prefs.context(), FILE, "noSeeVideo", false);
    }

    /**
     * Returns the raw JSON as it was stored and leaves parsing to the caller; "" means nothing was
     * saved.
     */
    public static String getYeJiaoJsonData() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "yeJiaoJsonData", "");
    }

    public static void saveYeJiaoJsonData(String json) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "yeJiaoJsonData", json);
    }

    public static void saveYeJiaoTime(long time) {
        SharedPreferenceUtil.setLongValue(Prefs.context(), FILE, "yeJiaoTime", time);
    }

    public static long getYejiaoTime() {
        return SharedPreferenceUtil.getLongValue(Prefs.context(), FILE, "yeJiaoTime", 0);
    }

    public static void saveYeJiaoAccepted(int accepted) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "yeJiaoAccepted", accepted);
    }

    public static void saveScreenWidth(int width) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "screenWidth", width);
    }

    public static void saveScreenHeight(int height) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "screenHeight", height);
    }

    /** The init reply, whose "dicts" holds category number -> { key -> label }, e.g. {"dicts":{"1":{"31":"保密"}}}. */
    public static void saveDataJson(String json) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "dataJson", json);
    }

    /**
     * Parses the stored reply (default "{}"), takes its "dicts" object and then the entry keyed by
     * the category's decimal string, so 1 gives "1". A missing key, a non-object value or
     * unparseable JSON all give null instead of an exception.
     */
    private static JSONObject getCategory(int category) {
        try {
            JSONObject dicts = new JSONObject(SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "dataJson", "{}"))
                    .optJSONObject("dicts");
            return dicts == null ? null : dicts.optJSONObject(String.valueOf(category));
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getValueByKey(String key, int category) {
        JSONObject map = getCategory(category);
        // With the example reply, key "31" in category 1 yields "保密"; an unknown key or category
        // yields "".
        return map == null ? "" : map.optString(key, "");
    }

    /**
     * Performs a reverse lookup: it scans the category's entries and returns the first key whose
     * label equals the given one, so "保密" in category 1 gives "31". When two keys share a label,
     * iteration order decides which key is returned; an unmatched label gives "".
     */
    public static String getPersonMapKey(String label, int category) {
        JSONObject map = getCategory(category);
        if (map != null) {
            for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString never returns null, so a null label compares false instead of
                // throwing, and the method falls through to "".
                if (map.optString(key).equals(label)) {
                    return key;
                }
            }
        }
        return "";
    }

    /** The category's labels, in the order the dictionary gives them. */
    public static List<String> getLabels(int category) {
        List<String> labels = new ArrayList<>();
        JSONObject map = getCategory(category);
        if (map != null) {
            for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                // optString turns non-string values into text, so a numeric label 5 is listed as
                // "5".
                labels.add(map.optString(keys.next()));
            }
        }
        return labels;
    }

    public static String getSystemIcon() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "systemIcon", "");
    }

    public static void setSystemIcon(String url) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "systemIcon", url);
    }

    public static String getVideoCallAccount() {
        // Unlike the other video-call getters, this one falls back to "0" rather than an empty
        // string.
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "videoCallAccount", "0");
    }

    public static String getVideoCallId() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "videoCallId", "");
    }

    public static String getVideoCallImageUrl() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "videoCallImageUrl", "");
    }

    public static String getVideoCallName() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "videoCallName", "");
    }

    public static String getfacebookaccount() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "facebookAccount", "");
    }

    public static void saveChatActivityAccount(String account) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "chatActivityAccount", account);
    }

    public static void saveChatActivityStatus(int status) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "chatActivityStatus", status);
    }
}
