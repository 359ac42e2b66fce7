/*
 * Records one microphone clip at a time to an AAC file and plays one local or network source at a
 * time, through a single shared instance. Each start call tears down the live recorder or player
 * before creating a new one, so each field holds at most one object. Completion, stop and setup
 * failure all end in releasePlayer, which fires the current RecordCallback once and clears it.
 * playVoiceWithIcon wraps that path with a frame animation that stops when the callback fires.
 */
package com.ellefen.baisheng.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ellefen.baisheng.R;
import com.ellarex.library.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音录制与播放：同一时间只录一段、只放一段
 */
public class AudioPlayer {
    /**
     * Created eagerly at class load, so every caller shares the same recorder, player and callback
     * fields.
     */
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaRecorder recorder;
    private MediaPlayer player;
    //当前播放结束时的回调
    private RecordCallback callback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /*------------------------------------------录音---------------------------------------------*/

    //录制AAC到filePath
    public void startRecord(String filePath) {
        // Releasing first means a second startRecord without stopRecord drops the earlier recorder
        // instead of keeping it alive.
        releaseRecorder();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order before prepare: source, then output format, then encoder
        // and file; reordering throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // The recorder is released and nulled on failure, so a later stopRecord does nothing.
            releaseRecorder();
        }
    }

    //未在录音时什么都不做
    public void stopRecord() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                //刚开始就停止时没有有效数据
                e.printStackTrace();
            }
            // Release runs even when stop threw, so the recorder never stays half-stopped.
            releaseRecorder();
        }
    }

    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /*------------------------------------------播放---------------------------------------------*/

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void play(String path, RecordCallback callback) {
        play(path, false, callback);
    }

    //播放本地文件或网络地址，先停止正在播放的
    public void play(String path, boolean loop, RecordCallback callback) {
        // stop() must run before the new callback is stored: it releases the old player and fires
        // the old callback, and storing first would fire the new one at once.
        stop();
        this.callback = callback;
        player = new MediaPlayer();
        player.setLooping(loop);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With looping enabled MediaPlayer does not report completion, so a looping play
                // only ends through stop().
                stop();
            }
        });
        try {
            player.setDataSource(path);
            // Asynchronous prepare keeps network URLs from blocking the caller; playback begins
            // only in onPrepared.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A bad path still reaches releasePlayer, so the caller gets onComplete and onFinish
            // even though nothing played.
            releasePlayer();
        }
    }

    public void playVoice(String url, RecordCallback callback) {
        play(url, false, callback);
    }

    //播放时icon显示左侧声波动画
    public void playVoiceWithIcon(String url, final ImageView icon, Context context, final RecordCallback callback) {
        List<Drawable> frames = new ArrayList<>();
        frames.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_left1));
        frames.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_left2));
        frames.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_left3));
        final AnimationDrawable animation = Utils.getFrameAnim(frames, true, 200);
        icon.setImageDrawable(animation);
        animation.start();
        // The wrapper stops the animation and forwards only onFinish to the caller's callback.
        play(url, false, new RecordCallback() {
            @Override
            public void onFinish() {
                animation.stop();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    //停止播放并释放，通知回调播放结束
    public void stop() {
        if (player != null) {
            // After pause() isPlaying is false, so a paused player skips stop and is released
            // directly.
            if (player.isPlaying()) {
                player.stop();
            }
            releasePlayer();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The callback is taken and cleared before it runs, so one that starts another play keeps
        // its new callback, and each fires once; onComplete always precedes onFinish.
        RecordCallback finished = callback;
        callback = null;
        if (finished != null) {
            finished.onComplete();
            finished.onFinish();
        }
    }

    /**
     * Both methods default to no-ops, so callers override only the one they need.
     */
    public interface RecordCallback {
        default void onComplete() {
        }

        default void onFinish() {
        }
    }
}
