/*
 * Receives a broadcast and only logs its "reason" string extra under the HomeWatcherReceiver tag.
 */
package com.ellefen.baisheng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("HomeWatcherReceiver", "reason=" + intent.getStringExtra("reason"));
    }
}
