// Stand-in for Umeng's analytics set-up: nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
