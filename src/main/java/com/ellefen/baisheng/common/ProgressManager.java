/*
 * Drives repeating vibration through the system Vibrator: start loops a pattern, and stop cancels
 * it only when the started flag shows a start happened.
 */
package com.ellefen.baisheng.common;

import android.content.Context;
import android.os.Vibrator;

import com.ellefen.baisheng.base.BaseApplication;

/**
 * 视频邀请弹窗显示期间的振动提醒：start()开始循环振动，stop()停止
 */
public class ProgressManager {
    //振动节奏：等待0ms，振动800ms，停1200ms，循环
    private static final long[] PATTERN = {0, 800, 1200};
    private static final ProgressManager INSTANCE = new ProgressManager();

    private boolean started;

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        // Repeat index 0 restarts at the first entry, so the pattern cycles every 2000 ms until
        // cancelled.
        getVibrator().vibrate(PATTERN, 0);
        started = true;
    }

    public void stop() {
        if (started) {
            getVibrator().cancel();
            started = false;
        }
    }

    private Vibrator getVibrator() {
        return (Vibrator) BaseApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
    }
}
