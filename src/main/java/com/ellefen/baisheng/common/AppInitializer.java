/*
 * Eagerly created singleton whose init passes the application context, never an activity, into
 * LocationManager.getInstance.
 */
package com.ellefen.baisheng.common;

import android.content.Context;

/**
 * 进程启动时的初始化(在InitializeService的工作线程执行)
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        //提前开始定位，完善资料时使用定位结果
        LocationManager.getInstance(context.getApplicationContext());
    }
}
