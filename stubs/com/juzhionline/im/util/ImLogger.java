// Stand-in for the IM SDK's logger; log() writes only when the client was built with debug(true).
package com.juzhionline.im.util;

import android.util.Log;

public class ImLogger {
    public static boolean debug;

    public static void log(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void error(String msg) {
        Log.e("ImClient", msg);
    }
}
