/*
 * Persists a PlatformInfo as Gson JSON and also copies its fid under a separate key, so getKeyFid
 * needs no parsing.
 */
package com.ellefen.baisheng.data.preference;

import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellefen.baisheng.data.model.PlatformInfo;
import com.google.gson.Gson;

public class PlatformPreference {
    private static final String FILE = "platform_preference";

    /**
     * platformInfo must be non-null, because getFid is called on it after serializing.
     */
    public static void setPlatfromInfo(PlatformInfo platformInfo) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "platformInfo", new Gson().toJson(platformInfo));
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "fid", platformInfo.getFid());
    }

    public static PlatformInfo getPlatformInfo() {
        // The "{}" default makes Gson build an object with default fields, so this never returns
        // null when nothing was saved; getPlatformJsonString returns "" in the same case.
        return new Gson().fromJson(SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "platformInfo", "{}"), PlatformInfo.class);
    }

    public static String getPlatformJsonString() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "platformInfo", "");
    }

    public static String getKeyFid() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "fid", "");
    }
}
