/*
 * Shows one MediaInfo full screen, either as a photo with its text or as a video played by
 * MediaPlayer on a SurfaceView. setVideoInfo stores the info that bindVideoInfo reads, and
 * bindVideoInfo picks the branch from its type. For video, the surface callback builds a fresh
 * player once the surface exists. Tapping play resets that player, sets the URL and prepares it
 * asynchronously; onPrepared then starts playback, while onError restores the play button.
 * onDestroy cancels the timer and releases the player.
 */
package com.ellefen.baisheng.ui.chat;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragmentActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.invite.MediaInfo;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself with the player as its prepared, error and buffering listener, and with the
 * SurfaceHolder as its callback.
 */
public class VideoPlayerActivity extends BaseFragmentActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    /**
     * Read from the player in onPrepared; zero in either one means playback is not started.
     */
    private int videoWidth;
    private int videoHeight;
    @BindView(R.id.iv_back_activity_chat_select)
    ImageView chatActivityIvBack;
    @BindView(R.id.rl_toolbar_activity_chat_select)
    RelativeLayout chatActivityToobarRl;

    /**
     * Exists only from surfaceCreated until releasePlayer. The play handler calls it directly, so
     * playback depends on the surface having been created.
     */
    public MediaPlayer mediaPlayer; // 媒体播放器
    private SurfaceHolder surfaceHolder;
    /**
     * Null until setVideoInfo runs; bindVideoInfo does nothing while it is null.
     */
    private MediaInfo videoInfo;
    @BindView(R.id.iv_activity_video_player_back)
    RelativeLayout rl_back;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.tv_loading)
    TextView tv_loading;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_video_player_set)
    RelativeLayout rl_set;
    /**
     * Scheduled only for videos, every 1000 ms starting at once, and cancelled in onDestroy.
     */
    private Timer progressTimer = new Timer();
    /**
     * java.util.Timer runs this on its own background thread, not the UI thread, so it must not
     * touch views directly.
     */
    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
        }
    };

    @Override
    protected void initViews() {

    }

    @Override
    protected void setVideoInfo(Parcelable videoInfo) {
        // The cast throws ClassCastException for any Parcelable that is not a MediaInfo.
        this.videoInfo = (MediaInfo) videoInfo;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindVideoInfo() {
        if (videoInfo != null) {
            // type 3 is a photo, everything else is played as video
            if (videoInfo.getType() == 3) {
                ll_photo.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                // The placeholder and error icons come from two separate getRandomPhotoIcon calls,
                // so they may differ.
                ImageLoaderUtil.getInstance().loadImage(context,
                        new ImageLoader.Builder()
                                .placeHolder(CommonUtil.getRandomPhotoIcon())
                                .error(CommonUtil.getRandomPhotoIcon())
                                .url(videoInfo.getUrl())
                                .imageView(iv_picture)
                                .build()
                );
                // Null or empty content shows an empty string; anything else goes through
                // decodeUnicodeEscapes first.
                tv_content.setText(TextUtils.isEmpty(videoInfo.getContent()) ? "" : CommonUtil.decodeUnicodeEscapes(videoInfo.getContent()));
            } else {
                rl_video.setVisibility(View.VISIBLE);
                ll_photo.setVisibility(View.GONE);
                // The duration is shown as minutes:seconds with unpadded minutes: 7 gives "00:07",
                // 42 gives "00:42", 125 gives "2:05" and 600 gives "10:00". Zero hides the label.
                Integer duration = videoInfo.getDuration();
                if (duration == 0) {
                    tv_time.setVisibility(View.GONE);
                } else {
                    String d = "";
                    if (duration >= 60) {
                        d = duration % 60 > 9 ? duration / 60 + ":" + duration % 60 : duration / 60 + ":0" + duration % 60;
                    } else {
                        d = duration > 9 ? "00:" + duration : "00:0" + duration;
                    }
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(d);
                }
                // The player is not created here; the callback registered on the next line creates
                // it once the surface exists.
                surfaceHolder = surfaceView.getHolder();
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // Scheduling the same TimerTask again throws IllegalStateException, so
                // bindVideoInfo must not run twice for a video.
                progressTimer.schedule(progressTask, 0, 1000);
            }
        }
    }

    @Override
    protected void setListeners() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() ends the activity, which leads to onDestroy releasing the player.
                finish();
            }
        });
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty URL skips playback and shows the play_error toast.
                if (!TextUtils.isEmpty(videoInfo.getUrl())) {
                    ll_play.setVisibility(View.GONE);
                    tv_loading.setVisibility(View.VISIBLE);
                    try {
                        // reset returns the player to idle, so setDataSource is legal again on a
                        // repeat tap.
                        mediaPlayer.reset();//重置多媒体
                        mediaPlayer.setDataSource(videoInfo.getUrl());
                        // prepareAsync() returns at once and prepares off the UI thread. onPrepared
                        // then starts playback, or onError reports the failure.
                        mediaPlayer.prepareAsync();
                    } catch (IllegalArgumentException e) {
                        // Each synchronous failure is routed through onError, so the screen
                        // returns to the play button with the same toast.
                        e.printStackTrace();
                        onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                } else {
                    ToastUtil.showShortToast(context, context.getString(R.string.play_error));
                }
            }
        });
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected boolean isNetworkReceiverEnabled() {
        return false;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {

    }

    /**
     * super runs first; the progress timer is cancelled and the player stopped and released
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel ends the timer's thread and drops the scheduled task.
        progressTimer.cancel();
        releasePlayer();
    }

    public void releasePlayer() {
        // Stop, release, then null, so a second call finds null and does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("mediaPlayer", "surface changed");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A new player is made each time the surface is created, the previous one released
            // first. Failures are only logged.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            // The field is the holder taken from surfaceView in bindVideoInfo, the same one this
            // callback is registered on.
            mediaPlayer.setDisplay(surfaceHolder); // 设置视频显示在SurfaceView上
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
        Log.e("mediaPlayer", "surface created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is not released when the surface goes away; that happens on the next
        // surfaceCreated or in onDestroy.
        Log.e("mediaPlayer", "surface destroyed");
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        // Zero width or height, as with audio-only media, leaves the player prepared but not
        // started, with the loading text still showing.
        if (videoHeight != 0 && videoWidth != 0) {
            // mp is the player that just finished preparing.
            mp.start();
            tv_loading.setVisibility(View.GONE);
        }
        Log.e("mediaPlayer", "onPrepared");
    }

    /**
     * A source that fails to load shows the play button again, with a toast, so the user can retry.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        tv_loading.setVisibility(View.GONE);
        ll_play.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast(context, context.getString(R.string.play_error));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

}
