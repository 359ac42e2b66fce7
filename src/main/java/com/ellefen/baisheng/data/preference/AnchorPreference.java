/*
 * Stores two prices from a HostInfo as strings in the "anchor_preference" file and reads them
 * back, returning "0" for any price that was never saved.
 */
package com.ellefen.baisheng.data.preference;

import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellefen.baisheng.data.model.HostInfo;

public class AnchorPreference {
    private static final String FILE = "anchor_preference";

    public static void saveHostInfo(HostInfo hostInfo) {
        // hostInfo must be non-null. The (int) cast drops any fraction, so a getPrice of 12.9
        // would be stored as "12"; audioPrice is saved without any conversion.
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "price", String.valueOf((int) hostInfo.getPrice()));
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "audioPrice", hostInfo.getAudioPrice());
    }

    public static String getPrice() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "price", "0");
    }

    public static String getAudioPrice() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "audioPrice", "0");
    }
}
