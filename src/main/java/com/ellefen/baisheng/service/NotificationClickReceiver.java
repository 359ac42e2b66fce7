/*
 * Handles a tap on a notification. It records the click in preferences and posts a
 * CloseRingtoneEvent. It then opens MainActivity with the video invite parameters and the
 * inviteActivity flag copied from the incoming intent.
 */
package com.ellefen.baisheng.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.CloseRingtoneEvent;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.i("Main===", "userClick:我被点击啦！！！ ");
        UserPreference.setClickNotification(true);
        EventBus.getDefault().post(new CloseRingtoneEvent(true));
        VideoInviteParams videoInviteParams = intent.getParcelableExtra("intent_key_main_parcelable");
        // Defaults to true when the sender did not set this extra.
        boolean inviteActivity = intent.getBooleanExtra("inviteActivity", true);
        // NEW_TASK is required because a receiver's context is not an activity.
        Intent mainIntent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.putExtra("intent_key_main_parcelable", videoInviteParams);
        mainIntent.putExtra("inviteActivity", inviteActivity);
        context.startActivity(mainIntent);
    }
}
