/*
 * Every overload funnels into launch(Context, Class, Parcelable). The launchFinish variants start
 * the target first and then finish the caller when it is an Activity.
 */
package com.ellarex.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

/**
 * 启动Activity，通过固定的key传递一个Parcelable参数
 */
public class LaunchHelper {

    private static final String INTENT_KEY = "intent_key_common_parcelable";
    private static final LaunchHelper INSTANCE = new LaunchHelper();

    public static LaunchHelper getInstance() {
        return INSTANCE;
    }

    public void launch(Context context, Class<?> clazz) {
        launch(context, clazz, null);
    }

    public void launch(Context context, Class<?> clazz, Parcelable parcelable) {
        Intent intent = new Intent(context, clazz);
        if (parcelable != null) {
            intent.putExtra(INTENT_KEY, parcelable);
        }
        // Starting an Activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void launchFinish(Context context, Class<?> clazz) {
        launchFinish(context, clazz, null);
    }

    public void launchFinish(Context context, Class<?> clazz, Parcelable parcelable) {
        launch(context, clazz, parcelable);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Reads back the value that launch stored under the same private key, and returns null when
     * the intent carried none.
     */
    public Parcelable getParcelableExtra(Activity activity) {
        return activity.getIntent().getParcelableExtra(INTENT_KEY);
    }
}
