/*
 * Runs the screen for a one-to-one call invite in either direction, chosen by params.incoming, and
 * hands all signalling and media work to VideoInvitePresenter. Params arrive through
 * onParcelableReceived and are read by initView, which lays out the peer and buttons, and by
 * initData, which builds the presenter and then either rings or sends the invite. From then on,
 * button clicks and main-thread AgoraEvents go to that same presenter. It reports back through the
 * InviteView methods below. onDestroy releases its resources and resets the invite flag in
 * VideoInvitePreference.
 */
package com.ellefen.baisheng.ui.video;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.AgoraParams;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.data.preference.VideoInvitePreference;
import com.ellefen.baisheng.event.AgoraEvent;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.ui.detail.BlurTransformation;
import com.ellefen.baisheng.ui.video.contract.InviteContract;
import com.ellefen.baisheng.ui.video.presenter.VideoInvitePresenter;
import com.google.gson.Gson;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A 1:1 call invite over Agora signalling, with the own camera as preview. Incoming
 * (params.incoming): ringtone, accept (pay prompt, then VideoActivity) or refuse. Outgoing: the
 * invite is sent on the channel "myId + peerUid" and can be cancelled. AgoraEvents drive the rest
 * through VideoInvitePresenter.
 */
public class VideoInviteActivity extends BaseAppCompatActivity<VideoInviteParams> implements InviteContract.InviteView, View.OnClickListener {

    /**
     * Set from the launching intent and read by nearly every method, so it must be non-null before
     * initView runs.
     */
    private VideoInviteParams params;
    /**
     * Created in initData; clicks, AgoraEvents and onDestroy all dereference it.
     */
    private VideoInvitePresenter presenter;
    /**
     * The presenter gets this surface's holder through getPreviewHolder to use as the camera
     * preview target.
     */
    private SurfaceView surfaceView;
    /**
     * The Agora channel used for invite, accept, refuse and cancel. When incoming it is the
     * caller's channel; when outgoing it is built from both ids.
     */
    private String channelId;

    /**
     * Fills the peer header that VideoInviteActivity2 shares, which is why it is static and takes
     * the activity. A callType of 1 shows the voice label and any other value shows the video
     * label.
     */
    static void showPeer(Activity activity, String nickname, String avatar, int callType) {
        ((TextView) activity.findViewById(R.id.video_invite_tv_nickname)).setText(nickname);
        ((TextView) activity.findViewById(R.id.video_invite_tv_type)).setText(callType == 1 ? R.string.voice_call : R.string.video_call);
        // Round avatar, with a circle icon from CommonUtil as both placeholder and error image.
        ImageLoaderUtil.getInstance().loadImage(activity, new ImageLoader.Builder().url(avatar)
                .transform(new CropCircleTransformation(activity))
                .placeHolder(CommonUtil.getRandomCircleIcon()).error(CommonUtil.getRandomCircleIcon())
                .imageView((ImageView) activity.findViewById(R.id.video_invite_iv_avatar)).build());
        // The same avatar URL, blurred, fills the background behind the header.
        ImageLoaderUtil.getInstance().loadImage(activity, new ImageLoader.Builder().url(avatar)
                .transform(new BlurTransformation(activity)).placeHolder(0).error(0)
                .imageView((ImageView) activity.findViewById(R.id.video_invite_iv_bg)).build());
    }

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
        showPeer(this, params.nickname, params.avatarUrl, params.callType);
        surfaceView = findViewById(R.id.video_invite_surface);
        // Voice calls (callType 1) hide the camera preview; every other type shows it.
        surfaceView.setVisibility(params.callType == 1 ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.video_invite_tv_status)).setText(params.incoming ? R.string.video_invite_incoming : R.string.video_inviting);
        ((TextView) findViewById(R.id.video_invite_tv_refuse)).setText(params.incoming ? R.string.video_invite_refuse : R.string.video_invite_cancel);
        // Accept is visible only for incoming invites, so onClick's accept branch runs only with
        // incoming params. The other button either refuses or cancels, depending on direction.
        findViewById(R.id.video_invite_tv_accept).setVisibility(params.incoming ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.video_invite_tv_refuse).setOnClickListener(this);
        findViewById(R.id.video_invite_tv_accept).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter = new VideoInvitePresenter(this, params.uid, params.account, params.nickname, "", params.callType, params.avatarUrl);
        // Permissions are checked for every invite before the direction-specific step below.
        presenter.checkPermissionsAndStart();
        if (params.incoming) {
            // Incoming: use the channel the caller named, and ring until a button is pressed.
            channelId = params.channelId;
            CommonUtil.playStartMusic();
        } else {
            // Outgoing: the channel id is our id string followed by the peer uid, e.g. id "12" and
            // uid 34 give "1234".
            channelId = UserPreference.getId() + params.uid;
            // The invite payload is AgoraParams as JSON: our numeric id, nickname, small image,
            // the call type, 0 and the network time. Integer.parseInt throws if the stored id is
            // not a decimal integer.
            presenter.startInvite(channelId, params.account, new Gson().toJson(new AgoraParams(Integer.parseInt(UserPreference.getId()),
                    UserPreference.getNickname(), UserPreference.getSmallImage(), params.callType, 0, CommonUtil.getNetworkTime())));
        }
    }

    @Override
    public void onClick(View v) {
        // Any button first silences the ringtone started in initData.
        CommonUtil.stopStartMusic();
        String remoteUid = String.valueOf(params.uid);
        if (v.getId() == R.id.video_invite_tv_accept) {
            // Accepting and refusing leave the screen open. Closing is then left to the
            // presenter's finishActivity callback or the events below.
            presenter.sendCallMessage(channelId, params.avatarUrl);
        } else if (params.incoming) {
            presenter.refuseCallInvite(channelId, params.account, remoteUid);
        } else {
            // Cancelling an outgoing invite closes the screen at once, without waiting for a
            // reply.
            presenter.cancelCallInvite(channelId, params.account, remoteUid);
            finish();
        }
    }

    /**
     * Agora callbacks are delivered on the main thread, so the presenter's calls back into this
     * view run there too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AgoraEvent event) {
        presenter.handleAgoraEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleLoginFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter resources are released and the ringtone stopped whichever way the screen
        // closes, and the invite flag goes back to false.
        presenter.releaseCallResources();
        CommonUtil.stopStartMusic();
        VideoInvitePreference.setIsInvite(false);
    }

    @Override
    public SurfaceHolder getPreviewHolder() {
        // Returned even when the surface is hidden for a voice call.
        return surfaceView.getHolder();
    }

    @Override
    public void finishActivity(int resultCode) {
        // resultCode is ignored; the screen just finishes.
        finish();
    }

    @Override
    public void hideLoading() {
        showLoading(false, null);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String result) {
        // Presenter results appear as short toasts, the same way as errors.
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

    /**
     * Network changes and loss get no reaction on this screen.
     */
    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
