// Stand-in for Walle's channel reader: this build's APK carries no channel in its signing block.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
