/*
 * Each helper owns one NotificationCompat.Builder tied to a single high-importance channel.
 * Setters change that builder and return this; notify builds it and posts it under the given id.
 * Calling notify again with the same id replaces the earlier notification, while cancel and
 * cancelAll act on the manager rather than the builder.
 */
package com.ellarex.library.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 通知栏工具，链式设置后notify
 */
public class NotificationHelper {

    /**
     * One channel id serves as both the id and the user-visible name for every notification built
     * here.
     */
    private static final String CHANNEL_ID = "common";

    private final Context mContext;
    private final NotificationManager mManager;
    private final NotificationCompat.Builder mBuilder;

    private NotificationHelper(Context context) {
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 onward. Calling this on every construction with the same
        // id does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
    }

    /**
     * 每次返回新的实例，链式设置互不影响
     */
    public static NotificationHelper getInstance(Context context) {
        return new NotificationHelper(context);
    }

    public NotificationHelper setTicker(String ticker) {
        mBuilder.setTicker(ticker);
        return this;
    }

    public NotificationHelper setIcon(int icon) {
        mBuilder.setSmallIcon(icon);
        return this;
    }

    public NotificationHelper setTitle(String title) {
        mBuilder.setContentTitle(title);
        return this;
    }

    public NotificationHelper setMessage(String message) {
        mBuilder.setContentText(message);
        return this;
    }

    public NotificationHelper setTime(long when) {
        mBuilder.setWhen(when);
        return this;
    }

    public NotificationHelper setDefaults() {
        mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        return this;
    }

    public NotificationHelper setPendingIntentActivity(int requestCode, Intent intent, int flags, boolean autoCancel) {
        // FLAG_IMMUTABLE is always OR-ed into the caller's flags. For example, passing
        // FLAG_UPDATE_CURRENT produces both flags.
        mBuilder.setContentIntent(PendingIntent.getActivity(mContext, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(autoCancel);
        return this;
    }

    public NotificationHelper setPendingIntentBroadcast(int requestCode, Intent intent, int flags, boolean autoCancel) {
        mBuilder.setContentIntent(PendingIntent.getBroadcast(mContext, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(autoCancel);
        return this;
    }

    public void notify(int id) {
        mManager.notify(id, mBuilder.build());
    }

    public void cancel(int id) {
        mManager.cancel(id);
    }

    public void cancelAll() {
        mManager.cancelAll();
    }
}
