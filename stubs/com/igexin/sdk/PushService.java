// Stand-in for GeTui's push service (the app's GeTuiPushService extends it); the stand-in's work is done by PushManager.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
