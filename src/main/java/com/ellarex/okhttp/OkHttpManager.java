/*
 * init swaps the shared client, so calls made before it use the default OkHttpClient.
 * runOnMainThread posts work to the main looper.
 */
package com.ellarex.okhttp;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

/**
 * 持有全局OkHttpClient，结果切回主线程
 */
public class OkHttpManager {

    private static OkHttpClient sClient = new OkHttpClient();

    public static void init(OkHttpClient client) {
        sClient = client;
    }

    public static OkHttpClient getClient() {
        return sClient;
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
