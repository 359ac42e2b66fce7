/*
 * Declares the callbacks CallTimerPresenter drives during a call countdown: remaining time on each
 * tick, a warning under one minute, finish and close notices, price text and the see-video flag.
 */
package com.ellefen.baisheng.ui.video.contract;

import com.ellefen.baisheng.callback.ContextCallback;

/**
 * 通话计时界面回调。
 */
public interface TimerContract {

    interface TimerView extends ContextCallback {
        /** 通话计时已结束 */
        void onCountdownFinished();

        /** 剩余时间不足一分钟提示 */
        void showLowTimeWarning();

        /** 更新剩余时间 UI */
        void updateCountdown(long millisUntilFinished);

        /** 单价更新 */
        void showPrice(String price);

        /** 结束通话 */
        void onCallClosed();

        /** 是否可观看视频 */
        void setSeeVideoEnabled(boolean seeVideo);
    }
}
