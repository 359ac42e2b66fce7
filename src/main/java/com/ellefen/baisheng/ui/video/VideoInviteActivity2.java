/*
 * Shows an invite that arrived as a message, using the same layout and peer header as
 * VideoInviteActivity but with no signalling and no presenter. Accepting builds fresh outgoing
 * VideoInviteParams for the same peer and passes them to PurchaseHelper.payVideoInvite. Refusing
 * reports tag "2" to the server and closes the screen. The accepted flag makes the screen finish
 * once it stops after an accept, and three EventBus events close it from outside.
 */
package com.ellefen.baisheng.ui.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.PurchaseHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.CancelVideoEvent;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.event.VideoInviteFinishEvent;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellarex.library.net.NetUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An invite that arrived as an IM message: the peer, their invite video when there is one, and
 * accept (call them back through the pay prompt) or refuse (reply tag "2"). It closes when the
 * invite is withdrawn (VideoInviteFinishEvent, CancelVideoEvent).
 */
public class VideoInviteActivity2 extends BaseAppCompatActivity<VideoInviteParams> implements View.OnClickListener {

    private VideoInviteParams params;
    /**
     * Set only on accept. onStop uses it to finish after the pay flow takes over, while a refused
     * screen finishes directly in onClick.
     */
    private boolean accepted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_invite;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.video_invite_root);
    }

    @Override
    protected void onParcelableReceived(VideoInviteParams parcelable) {
        params = parcelable;
    }

    @Override
    protected void initView() {
        // The status always shows the incoming text; the refuse label and accept button keep
        // whatever the shared layout sets.
        VideoInviteActivity.showPeer(this, params.nickname, params.avatarUrl, params.callType);
        ((TextView) findViewById(R.id.video_invite_tv_status)).setText(R.string.video_invite_incoming);
        // isEmpty covers both null and "", so without a URL no video view is shown.
        if (!TextUtils.isEmpty(params.videoUrl)) {
            VideoView videoView = findViewById(R.id.video_invite_video);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(params.videoUrl);
            videoView.setOnPreparedListener(mp -> {
                // Loop and mute the clip so it plays silently in the background. The start call
                // below may come before preparation, which VideoView accepts.
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
            });
            videoView.start();
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.video_invite_tv_refuse).setOnClickListener(this);
        findViewById(R.id.video_invite_tv_accept).setOnClickListener(this);
    }

    /**
     * Nothing to load; everything comes from the params.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // This screen never starts a ringtone itself, so this only stops one that may still be
        // playing.
        CommonUtil.stopStartMusic();
        if (v.getId() == R.id.video_invite_tv_accept) {
            accepted = true;
            // The new params mark the call as outgoing (false), to the same peer, with a trailing
            // 0. The pay flow therefore calls the inviter back rather than answering this invite.
            PurchaseHelper.payVideoInvite(new VideoInviteParams(false, params.uid, params.account, params.nickname,
                    params.avatarUrl, params.callType, 0), this, "1");
        } else {
            // The refusal is fire-and-forget: the empty callback ignores the result, and the
            // screen finishes without waiting for it.
            ApiClient.userActiveTag(UserPreference.getId(), String.valueOf(params.uid), "", "2", new ApiCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel result, boolean empty) {
                }
            });
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing waits for onStop, so after an accept the screen goes only once something else
        // has covered it.
        if (accepted) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any ringtone again, however the screen closes.
        CommonUtil.stopStartMusic();
    }

    /**
     * Any of these three events closes the screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoInviteFinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelVideoEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleLoginFinishEvent event) {
        finish();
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
