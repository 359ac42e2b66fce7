// Stand-in for the IM SDK's new-message receiver: a local broadcast carrying the sender's uid.
package com.juzhionline.im.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseChatMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "im.room.intent.ReceiveNewMessage";
    public static final String EXTRA_FROM_UID = "fromUid";

    @Override
    public void onReceive(Context context, Intent intent) {
        onMessageReceived(intent.getStringExtra(EXTRA_FROM_UID));
    }

    public abstract void onMessageReceived(String fromUid);
}
