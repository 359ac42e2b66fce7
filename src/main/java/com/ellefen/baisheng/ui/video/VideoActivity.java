/*
 * Runs one call from the incoming parcel to hang-up. onParcelableReceived fills the peer fields,
 * initView and initData build the views, timer and camera pipeline, and then the channel is
 * joined. Agora events mark the call connected. All timed work runs on one main-thread handler.
 * Every ending path goes through onCallEnded, which closes the call once, guarded by closed, and
 * then finishes.
 */
package com.ellefen.baisheng.ui.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.AgoraHelper;
import com.ellefen.baisheng.common.CallGiftDialogs;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.VideoHeartBeat;
import com.ellefen.baisheng.data.model.VideoMsg;
import com.ellefen.baisheng.data.model.VideoStop;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.AgoraMediaEvent;
import com.ellefen.baisheng.event.FinishVideoToChatActivityEvent;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.invite.CallInfo;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.params.VideoParams;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.video.contract.ChatContract;
import com.ellefen.baisheng.ui.video.contract.TimerContract;
import com.ellefen.baisheng.ui.video.presenter.CallTimerPresenter;
import com.ellefen.baisheng.ui.video.render.CameraRenderer;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.ToastUtil;

import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The call itself. A CallInfo comes from an answered or paid call, billed by a heartbeat every
 * minute until the server refuses; a VideoParams comes from an auto-accepted mass invite, which
 * runs CallTimerPresenter's two free minutes. The own camera goes through CameraRenderer to Agora
 * as an external source; the peer's stream is shown once Agora reports them.
 */
public class VideoActivity extends BaseAppCompatActivity<Parcelable> implements TimerContract.TimerView, ChatContract.ChatView,
        View.OnClickListener, CameraRenderer.RendererCallback {

    /**
     * One minute between billing heartbeats.
     */
    private static final long HEARTBEAT_MS = 60 * 1000L;
    /**
     * Format code sent with every camera frame to the Agora consumer.
     */
    private static final int PIXEL_FORMAT_NV21 = 3;

    private long remoteUid;
    private String account, nickname, avatarUrl, channelId;
    /**
     * callType 1 runs with no camera, local preview or visible remote video.
     */
    private int callType;
    /**
     * True only on the VideoParams route. It replaces heartbeat billing and the elapsed clock with
     * the presenter's countdown.
     */
    private boolean freeCall;

    private AgoraTextureView remoteView;
    private GLSurfaceView localView;
    private TextView tvTime, tvWarning, tvMute;
    private CameraRenderer cameraRenderer;
    /**
     * Set and cleared by the video source lifecycle. Frames are dropped while it is null.
     */
    private IVideoFrameConsumer frameConsumer;
    private int cameraOrientation;
    /**
     * closed makes closeCall run at most once, whichever path ends the call.
     */
    private boolean muted, closed;
    /**
     * Zero until the first connect. It guards onCallConnected against repeats and is also the
     * clock's start time.
     */
    private long connectedAt;
    /**
     * Created during construction on the main thread, so every posted runnable runs on the UI
     * thread and may touch views.
     */
    private final Handler handler = new Handler();

    /**
     * External source that only keeps the consumer Agora hands over. Frames are pushed into it
     * from processFrame.
     */
    private final IVideoSource videoSource = new IVideoSource() {
        @Override
        public boolean onInitialize(IVideoFrameConsumer consumer) {
            frameConsumer = consumer;
            return true;
        }

        @Override
        public boolean onStart() {
            return true;
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDispose() {
            frameConsumer = null;
        }

        @Override
        public int getBufferType() {
            return 1;
        }
    };

    /**
     * Reschedules itself right after sending, not after the reply. A beat therefore goes out every
     * minute until the handler is cleared.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            ApiClient.sendHeartBeat(String.valueOf(remoteUid), new ApiCallback<VideoHeartBeat>() {
                @Override
                public void onSuccess(VideoHeartBeat result, boolean empty) {
                }

                @Override
                public void onFailed(String msg, boolean noNetwork) {
                    // A network failure is ignored so a brief outage doesn't drop the call. Any
                    // other failure ends it.
                    if (!noNetwork) {
                        onCallEnded();
                    }
                }
            });
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    private final Runnable clock = new Runnable() {
        @Override
        public void run() {
            // Shows elapsed time since connectedAt; for example, 125000 ms gives 125 seconds for
            // formatSeconds.
            tvTime.setText(CommonUtil.formatSeconds((int) ((System.currentTimeMillis() - connectedAt) / 1000)));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.video_root);
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
        // Any other parcel type leaves the fields at their defaults.
        if (parcelable instanceof CallInfo) {
            CallInfo info = (CallInfo) parcelable;
            remoteUid = info.uid;
            account = info.account;
            avatarUrl = info.title;
            nickname = info.name;
            channelId = info.channelId;
            callType = info.callType;
        } else if (parcelable instanceof VideoParams) {
            VideoParams params = (VideoParams) parcelable;
            remoteUid = params.uId;
            account = params.account;
            avatarUrl = params.imageUrl;
            nickname = params.nickname;
            channelId = params.channelId;
            callType = params.type;
            // Only this route is free; the CallInfo route leaves freeCall false.
            freeCall = true;
        }
    }

    @Override
    protected void initView() {
        remoteView = findViewById(R.id.video_remote);
        localView = findViewById(R.id.video_local);
        tvTime = findViewById(R.id.video_tv_time);
        tvWarning = findViewById(R.id.video_tv_warning);
        tvMute = findViewById(R.id.video_tv_mute);
        ((TextView) findViewById(R.id.video_tv_nickname)).setText(nickname);
        ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder().url(avatarUrl)
                .transform(new CropCircleTransformation(this))
                .placeHolder(CommonUtil.getRandomCircleIcon()).error(CommonUtil.getRandomCircleIcon())
                .imageView((ImageView) findViewById(R.id.video_iv_avatar)).build());
        findViewById(R.id.video_local_container).setVisibility(callType == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.video_tv_switch_camera).setVisibility(callType == 1 ? View.GONE : View.VISIBLE);
        // The remote view stays hidden until the call connects.
        remoteView.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.video_tv_hang_up).setOnClickListener(this);
        findViewById(R.id.video_tv_gift).setOnClickListener(this);
        findViewById(R.id.video_tv_switch_camera).setOnClickListener(this);
        tvMute.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        CallTimerPresenter timerPresenter = new CallTimerPresenter(this);
        timerPresenter.updatePrice(callType == 1 ? "2" : "1");
        if (freeCall) {
            // Only free calls run the countdown. Paid calls are billed by heartbeat after
            // connecting.
            timerPresenter.startCountdown();
        }
        if (callType != 1) {
            cameraRenderer = new CameraRenderer(this, localView, this);
            // The EGL context version must be set before setRenderer.
            localView.setEGLContextClientVersion(2);
            localView.setRenderer(cameraRenderer);
            // Frames are drawn only when requested, not continuously.
            localView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            AgoraHelper.getInstance().enableExternalVideoSource(false);
            // The video source is registered before the local view is set up and before the
            // channel is joined.
            AgoraHelper.getInstance().setVideoSource(videoSource);
            AgoraHelper.getInstance().setupLocalVideo(this, (FrameLayout) findViewById(R.id.video_local_container));
        }
        // Joined last, after the camera pipeline exists, for every call type.
        AgoraHelper.getInstance().joinChannel(channelId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraRenderer != null) {
            // The camera is released in onPause and reopened here. The renderer is null for
            // callType 1, so both steps are skipped then.
            cameraRenderer.reopenCamera();
            cameraRenderer.resumeRendering();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraRenderer != null) {
            cameraRenderer.stopCamera();
            cameraRenderer.pauseRendering();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending clock, heartbeat and runDelayed actions so none run against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        // Covers destruction that did not go through onCallEnded, such as the system finishing the
        // activity.
        if (!closed) {
            closeCall();
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the call instead of leaving it running in the background.
        onCallEnded();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_tv_hang_up:
                onCallEnded();
                break;
            case R.id.video_tv_gift:
                CallGiftDialogs.showGiveGiftDialog(this, String.valueOf(remoteUid), account, avatarUrl, nickname, 1, false, 11);
                break;
            case R.id.video_tv_switch_camera:
                // cameraRenderer is non-null here because this button is hidden when callType is
                // 1.
                cameraRenderer.switchCamera();
                break;
            case R.id.video_tv_mute:
                muted = !muted;
                if (muted) {
                    AgoraHelper.getInstance().muteLocalAudio();
                } else {
                    AgoraHelper.getInstance().unmuteLocalAudio();
                }
                // The label shows the action the next tap will perform.
                tvMute.setText(muted ? R.string.video_unmute : R.string.video_mute);
                break;
            default:
                break;
        }
    }

    private void closeCall() {
        // Set first, so any later end path skips closeCall.
        closed = true;
        if (freeCall) {
            // Free calls save a time of 0 when closing.
            DataPreference.saveTime(0);
        }
        // The result of the close request is ignored. The channel is left right away without
        // waiting for it.
        ApiClient.callClose(String.valueOf(remoteUid), UserPreference.getId(), new ApiCallback<VideoStop>() {
            @Override
            public void onSuccess(VideoStop result, boolean empty) {
            }
        });
        AgoraHelper.getInstance().leaveChannel(channelId, "VideoActivity: 挂断");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AgoraMediaEvent event) {
        switch (event.getCode()) {
            // Codes 0 and 4 both bind the peer's stream to remoteView and count as connected. A
            // second such event only rebinds, since onCallConnected returns early.
            case 0:
            case 4:
                AgoraHelper.getInstance().setupRemoteVideo(this, remoteView, event.getUid());
                onCallConnected();
                break;
            case 2:
                onRemoteHangUp();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishVideoToChatActivityEvent event) {
        onCallEnded();
        // The call is closed and this screen is finishing before chat opens for the user named in
        // the event.
        LaunchHelper.getInstance().launch(this, ChatActivity.class, new ChatParams(event.getUserId(), event.getAccount(),
                event.getNickname(), event.getAvatarUrl(), event.getFlag()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleLoginFinishEvent event) {
        onCallEnded();
    }

    @Override
    public void onCallConnected() {
        // Repeated connect events leave the start time and the timers untouched.
        if (connectedAt != 0) {
            return;
        }
        connectedAt = System.currentTimeMillis();
        remoteView.setVisibility(callType == 1 ? View.GONE : View.VISIBLE);
        // Free calls show the countdown through updateCountdown instead and are not billed here.
        if (!freeCall) {
            handler.post(clock);
            handler.post(heartbeat);
        }
    }

    @Override
    public void onRemoteHangUp() {
        ToastUtil.showShortToast(this, getString(R.string.video_peer_left));
        onCallEnded();
    }

    @Override
    public void onCallRejected() {
        onCallEnded();
    }

    @Override
    public void onCallEnded() {
        // Repeated calls only finish again, because closeCall has already run once.
        if (!closed) {
            closeCall();
        }
        finish();
    }

    @Override
    public void runDelayed(Runnable action, int delayMs) {
        // Delays go through the shared handler, so onDestroy cancels them along with the rest.
        handler.postDelayed(action, delayMs);
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getPeerId() {
        return String.valueOf(remoteUid);
    }

    @Override
    public void showVideoMessage(VideoMsg msg) {
    }

    @Override
    public void onCountdownFinished() {
        // The toast shows only while the call is open. This method does not end the call itself.
        if (!closed) {
            ToastUtil.showShortToast(this, getString(R.string.video_free_time_over));
        }
    }

    @Override
    public void showLowTimeWarning() {
        tvWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCountdown(long millisUntilFinished) {
        // Shows the remaining time in whole seconds; for example, 90500 ms shows 90.
        tvTime.setText(CommonUtil.formatSeconds((int) (millisUntilFinished / 1000)));
    }

    @Override
    public void showPrice(String price) {
        ((TextView) findViewById(R.id.video_tv_price)).setText(getString(R.string.video_price, price));
    }

    @Override
    public void onCallClosed() {
        onCallEnded();
    }

    @Override
    public void setSeeVideoEnabled(boolean seeVideo) {
        // Ignored before connect and for callType 1, so remote video never appears before it is
        // bound or on a call without video.
        if (connectedAt != 0 && callType != 1) {
            remoteView.setVisibility(seeVideo ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int processFrame(byte[] frame, int textureId, int width, int height, float[] matrix, long timestamp) {
        // Read once into a local, so onDispose clearing the field between the check and the use
        // can't cause a null call.
        IVideoFrameConsumer consumer = frameConsumer;
        if (consumer != null) {
            // Rotation is the last orientation reported by onCameraOpened. The current wall clock
            // is used instead of the given timestamp.
            consumer.consumeByteArrayFrame(frame, PIXEL_FORMAT_NV21, width, height, cameraOrientation, System.currentTimeMillis());
        }
        return 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceResized(GL10 gl, int width, int height) {
    }

    @Override
    public void onCameraOpened(int facing, int orientation) {
        // Stored so each outgoing frame carries the camera's rotation.
        cameraOrientation = orientation;
    }

    @Override
    public void onReleased() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String result) {
        ToastUtil.showShortToast(this, result);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
