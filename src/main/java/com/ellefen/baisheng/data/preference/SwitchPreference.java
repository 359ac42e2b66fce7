/*
 * Saves a whole Switch as Gson JSON under "switch" and exposes only its alipaySwitch value.
 */
package com.ellefen.baisheng.data.preference;

import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellefen.baisheng.data.model.Switch;
import com.google.gson.Gson;

public class SwitchPreference {
    private static final String FILE = "switch_preference";

    public static void saveSwitch(Switch info) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "switch", new Gson().toJson(info));
    }

    public static int getAlipay() {
        // With nothing saved, "{}" parses to a Switch whose flag is 0. The null check covers a
        // stored "null", which is what saveSwitch(null) writes.
        Switch info = new Gson().fromJson(SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "switch", "{}"), Switch.class);
        return info == null ? 0 : info.getAlipaySwitch();
    }
}
