/*
 * Runs a two-minute call countdown whose start time is persisted through DataPreference, so a
 * reopened screen resumes with the remaining time instead of restarting. A stored time of 0 means
 * no countdown is running. Each tick rechecks it, and clearing it elsewhere ends the running timer
 * early. Every tick and the finish push state to the TimerView, and finishing clears the stored
 * time and saves the no-see-video flag.
 */
package com.ellefen.baisheng.ui.video.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.ellefen.baisheng.data.preference.AnchorPreference;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.ui.video.contract.TimerContract;

/**
 * 通话计时器（两分钟倒计时）生命周期管理。
 */
public class CallTimerPresenter {
    private CountDownTimer freshTimer;  // 首次启动
    private CountDownTimer resumeTimer; // 从中断恢复

    private TimerContract.TimerView view;
    private Context context;

    public CallTimerPresenter(TimerContract.TimerView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /** 更新单价显示（视频/语音不同计价） */
    public void updatePrice(String chatType) {
        // chatType "1" shows the video price string and any other value shows the audio price; a
        // null chatType throws NullPointerException.
        if (chatType.equals("1")) {
            view.showPrice(AnchorPreference.getPrice());
        } else {
            view.showPrice(String.valueOf(AnchorPreference.getAudioPrice()));
        }
    }

    /** 启动倒计时（2 分钟） */
    public void startCountdown() {
        long saveTime = DataPreference.getTime();
        // Nothing is stored, so the current time is recorded as the start and the full 120,000 ms
        // timer runs with 1,000 ms ticks.
        if (saveTime == 0) {
            DataPreference.saveTime(System.currentTimeMillis());
            freshTimer = new CountDownTimer(120000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    view.updateCountdown(millisUntilFinished);
                    if (millisUntilFinished <= 60000L) {
                        view.showLowTimeWarning();
                    }
                    // Calling onFinish directly runs the same end-of-call path, which clears the
                    // time and notifies the view, before cancel stops further ticks.
                    if (DataPreference.getTime() == 0) {
                        freshTimer.onFinish();
                        freshTimer.cancel();
                        DataPreference.saveNoSeeVideo(true);
                    }
                    view.setSeeVideoEnabled(DataPreference.getIsSeeVideo());
                }

                @Override
                public void onFinish() {
                    DataPreference.saveTime(0);
                    view.onCountdownFinished();
                    view.onCallClosed();
                    DataPreference.saveNoSeeVideo(true);
                }
            };
            freshTimer.start();
        } else {
            long presentTime = System.currentTimeMillis();
            long saveSecondTime = presentTime - saveTime;
            // The timer resumes only when the stored start is between 1 s and 2 min old; for
            // example, a start 30,000 ms ago gives a 90,000 ms timer. Otherwise no timer starts
            // and the stored time stays as it is.
            if (saveSecondTime > 1000L && saveSecondTime < 120000L) {
                resumeTimer = new CountDownTimer(120000L - saveSecondTime, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        view.updateCountdown(millisUntilFinished);
                        if (millisUntilFinished <= 60000L) {
                            view.showLowTimeWarning();
                        }
                        if (DataPreference.getTime() == 0) {
                            resumeTimer.onFinish();
                            resumeTimer.cancel();
                            DataPreference.saveNoSeeVideo(true);
                        }
                        view.setSeeVideoEnabled(DataPreference.getIsSeeVideo());
                    }

                    @Override
                    public void onFinish() {
                        DataPreference.saveTime(0);
                        view.onCountdownFinished();
                        view.onCallClosed();
                        DataPreference.saveNoSeeVideo(true);
                    }
                };
                resumeTimer.start();
            }
        }
    }
}
