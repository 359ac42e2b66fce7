/*
 * Stores purchase data in "pay_preference": an int count that defaults to 0, and JSON strings that
 * are saved and returned untouched. saveSendGifts and getGiftData share the "giftData" key, and
 * GiftPreference parses that string into gifts.
 */
package com.ellefen.baisheng.data.preference;

import com.ellarex.library.util.SharedPreferenceUtil;

public class PayPreference {
    private static final String FILE = "pay_preference";

    public static int getDionmadsNum() {
        return SharedPreferenceUtil.getIntValue(Prefs.context(), FILE, "dionmadsNum", 0);
    }

    public static void saveDionmadsNum(int num) {
        SharedPreferenceUtil.setIntValue(Prefs.context(), FILE, "dionmadsNum", num);
    }

    public static String getDiamondInfo() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "diamondInfo", "");
    }

    public static void saveDiamondInfo(String json) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "diamondInfo", json);
    }

    public static void saveVipInfo(String json) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "vipInfo", json);
    }

    /**
     * Writes the key that getGiftData reads, so each call replaces the whole stored gift data that
     * GiftPreference searches.
     */
    public static void saveSendGifts(String json) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "giftData", json);
    }

    public static String getGiftData() {
        return SharedPreferenceUtil.getStringValue(Prefs.context(), FILE, "giftData", "");
    }
}
