/*
 * Shows a bottom-sheet dialog with a hold-to-talk icon: pressing starts an AudioPlayer recording
 * into a time-named file, and releasing stops it and either reports the clip to the listener or
 * deletes it. While recording, a Handler counts 250ms ticks into elapsedMs and refreshes the time
 * label each whole second; the recording flag both ends that tick chain and guards stopRecording.
 * A clip under 2 or over 60 seconds is deleted with a toast and the dialog stays open; an accepted
 * one goes to the listener with its duration and the dialog closes.
 */
package com.ellefen.baisheng.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellarex.library.util.FileUtil;
import com.ellarex.library.util.ToastUtil;

import java.io.File;

/**
 * 录音弹出框
 */
public class VoiceRecordDialog {
    private OnVoiceRecordedListener listener;
    private Context context;
    TextView timeText;
    ImageView voiceIcon;
    TextView descText;

    /**
     * 语音文件存放的目录
     */
    private String dirPath;
    /**
     * 语音的文件的路径＋名字
     */
    private String filePath;

    /**
     * elapsedMs grows by this much per tick, so it is always a multiple of 250 and lags real time
     * by up to one tick.
     */
    private final long tickIntervalMs = 250;

    private boolean recording;
    private long elapsedMs;

    public interface OnVoiceRecordedListener {
        void onRecorded(String filePath, long duration);
    }

    /**
     * Whole seconds, zero-padded below ten: 9750 gives "00:09" and 45000 gives "00:45".
     */
    private String formatTime(long timeMs) {
        if (timeMs < 10000) {
            return "00:0" + (timeMs / 1000);
        } else {
            return "00:" + (timeMs / 1000);
        }
    }

    /**
     * The no-argument constructor binds the Handler to the Looper of the thread that constructs
     * this object, which must therefore have one; the label updates it makes need that thread to
     * be the main thread.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleTick(msg);
        }
    };

    /**
     * Only message 0 during a recording counts: each tick adds 250ms and schedules the next, so
     * clearing recording ends the chain at the following tick. The label changes on every fourth
     * tick, at 1000, 2000 and so on.
     */
    private void handleTick(Message msg) {
        if (msg.what == 0 && recording) {
            elapsedMs += tickIntervalMs;
            if (elapsedMs % 1000 == 0) {
                timeText.setText(formatTime(elapsedMs));
            }
            tickHandler.sendEmptyMessageDelayed(0, tickIntervalMs);
        }
    }

    public void show(Context context) {
        this.context = context;
        // The trailing separator lets startRecording append the file name directly.
        dirPath = FileUtil.getExternalFilesDir(this.context, Environment.DIRECTORY_MUSIC) + File.separator;
        final Dialog dialog = new Dialog(this.context, R.style.BottomDialog);
        View container = LayoutInflater.from(this.context).inflate(R.layout.dialog_show_voice, null);
        dialog.setContentView(container);
        timeText = container.findViewById(R.id.tv_time);
        descText = container.findViewById(R.id.tv_desc);
        voiceIcon = container.findViewById(R.id.iv_voice);

        voiceIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        descText.setText(R.string.voice_recording);
                        startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                        descText.setText(context.getString(R.string.chat_press_to_speak));
                        stopRecording(dialog);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A gesture the system takes away (the dialog closing, for one) drops the clip.
                        descText.setText(context.getString(R.string.chat_press_to_speak));
                        recording = false;
                        AudioPlayer.getInstance().stopRecord();
                        FileUtil.deleteFile(filePath);
                        break;
                }
                // Returning true consumes ACTION_DOWN, which keeps the later UP and CANCEL events
                // coming to this view.
                return true;
            }
        });

        showAsBottomSheet(context, dialog, container, Gravity.BOTTOM);
    }

    /**
     * Vibrates 88ms as press feedback, records into a new time-named file under dirPath and starts
     * the tick chain from zero.
     */
    private void startRecording() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(88);

        String fileName = FileUtil.createFileNameByTime() + "";
        filePath = dirPath + fileName;
        AudioPlayer.getInstance().startRecord(filePath);
        recording = true;
        elapsedMs = 0;
        tickHandler.sendEmptyMessageDelayed(0, tickIntervalMs);
    }

    private void stopRecording(Dialog dialog) {
        if (recording) {
            recording = false;
            // Limits use tick time: a release at 1750ms is discarded, 2000 and 60000 are kept,
            // 60250 is discarded.
            if (elapsedMs < 2000 || elapsedMs > 60000) {
                AudioPlayer.getInstance().stopRecord();
                // Pending ticks are dropped and the label reset to "00:00", so the next press in
                // the still-open dialog starts clean.
                tickHandler.removeMessages(0);
                elapsedMs = 0;
                timeText.setText(formatTime(elapsedMs));
                FileUtil.deleteFile(filePath);
                ToastUtil.showShortToast(context, context.getString(R.string.voice_limit));
            } else {
                AudioPlayer.getInstance().stopRecord();
                // With no listener set, an accepted clip stays on disk and the dialog closes
                // without reporting it.
                if (listener != null) {
                    listener.onRecorded(filePath, elapsedMs);
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Besides the width, 16dp under the screen's, and the 8dp bottom margin, this fixes the
     * content height at 200dp.
     */
    private static void showAsBottomSheet(Context context, Dialog dialog, View content, int gravity) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - dp2px(context, 16);
        layoutParams.height = dp2px(context, 200);
        layoutParams.bottomMargin = dp2px(context, 8);
        content.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Density times value, truncated: 200dp at density 1.5 is 300px.
     */
    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * stopRecording reads the listener at release time, so it must be set before the user lets go
     * of the icon.
     */
    public void setListener(OnVoiceRecordedListener listener) {
        this.listener = listener;
    }
}
