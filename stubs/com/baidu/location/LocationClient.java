// Stand-in for Baidu's location client, a device with no receiver: on start it reports the location it was given (setLocation), or none.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation given;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The location this device reports from now on; null for none. */
    public static void setLocation(BDLocation location) {
        given = location;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** Reports to the listeners on the main thread. */
    public void start() {
        started = true;
        // Sends one fixed location and never a real fix, unlike Baidu's client, which locates the
        // device.
        BDLocation location = given != null ? given : new BDLocation();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
