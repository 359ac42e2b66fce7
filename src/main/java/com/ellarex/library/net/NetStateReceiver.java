/*
 * Shares one connectivity broadcast receiver across all callers. Each register call bumps a count,
 * and only the first one registers with the application context; each unregister call lowers it,
 * and the one that reaches zero unregisters. Listeners sit in a static list that is separate from
 * that count, and every broadcast tells each listener whether the network is connected and, if so,
 * which type it is.
 */
package com.ellarex.library.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态监听，各Activity共用一个注册在Application上的接收者
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static NetStateReceiver sReceiver;
    private static Context sContext;
    private static int sRegisterCount;
    private static final List<NetChangedListener> sListeners = new ArrayList<>();

    public static void registerNetworkStateReceiver(Context context) {
        // Post-increment compares the old count, so only the call that moves it from 0 to 1
        // creates and registers the receiver.
        if (sRegisterCount++ == 0) {
            sReceiver = new NetStateReceiver();
            sContext = context.getApplicationContext();
            sContext.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterNetworkStateReceiver(Context context) {
        if (--sRegisterCount == 0) {
            sContext.unregisterReceiver(sReceiver);
            sReceiver = null;
            sContext = null;
        }
    }

    public static void setNetChangedListener(NetChangedListener listener) {
        sListeners.add(listener);
    }

    public static void removeNetChangedListener(NetChangedListener listener) {
        sListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetUtil.isNetworkAvailable(context);
        // Iterating over a copy lets a listener add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (NetChangedListener listener : new ArrayList<>(sListeners)) {
            if (connected) {
                listener.onNetConnected(NetUtil.getNetType(context));
            } else {
                listener.onNetDisConnected();
            }
        }
    }
}
