/*
 * Static get/set pairs over a named SharedPreferences file, one pair per value type. Every call
 * opens the file by name through prefs, so a read must use the same fileName and key as the write
 * it expects to see.
 */
package com.ellarex.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    /**
     * MODE_PRIVATE makes the file readable only by this app. The framework caches the instance per
     * name, so repeated lookups reuse it.
     */
    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String fileName, String key, String defValue) {
        return prefs(context, fileName).getString(key, defValue);
    }

    public static void setStringValue(Context context, String fileName, String key, String value) {
        // apply updates memory at once and writes to disk in the background. A get right after
        // sees the new value, but a process crash before the write can lose it.
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String fileName, String key, boolean defValue) {
        return prefs(context, fileName).getBoolean(key, defValue);
    }

    public static void setBooleanValue(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(Context context, String fileName, String key, int defValue) {
        return prefs(context, fileName).getInt(key, defValue);
    }

    public static void setIntValue(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).apply();
    }

    public static long getLongValue(Context context, String fileName, String key, long defValue) {
        return prefs(context, fileName).getLong(key, defValue);
    }

    public static void setLongValue(Context context, String fileName, String key, long value) {
        prefs(context, fileName).edit().putLong(key, value).apply();
    }
}
