/*
 * onParcelableReceived stores the params, which initView then reads to fill the peer header and
 * start the looping video. Either button stops playback first. Accept marks the screen so that
 * onStop closes it once the pay flow covers it; refuse closes it at once.
 */
package com.ellefen.baisheng.ui.video;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.PurchaseHelper;
import com.ellefen.baisheng.invite.MakeFreeCallParams;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellarex.library.net.NetUtil;

/**
 * The "free video call" offer styled as an incoming call: the host's recorded call video plays
 * full screen; accept places a real call to the host through the pay prompt, hang up closes.
 */
public class MakeFreeVideoInviteActivity extends BaseAppCompatActivity<MakeFreeCallParams> implements View.OnClickListener {

    private MakeFreeCallParams params;
    private VideoView videoView;
    /**
     * Set on accept so that the next onStop finishes the screen. Backgrounding before any button
     * press leaves the screen open.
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
    protected void onParcelableReceived(MakeFreeCallParams parcelable) {
        params = parcelable;
    }

    @Override
    protected void initView() {
        // params must already be set by onParcelableReceived when this runs.
        VideoInviteActivity.showPeer(this, params.nickName, params.iconUrl, 0);
        ((TextView) findViewById(R.id.video_invite_tv_status)).setText(R.string.video_invite_incoming);
        videoView = findViewById(R.id.video_invite_video);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(params.videoUrl);
        // Looping is turned on once the player is prepared, so the clip repeats until a button is
        // pressed.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.start();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.video_invite_tv_refuse).setOnClickListener(this);
        findViewById(R.id.video_invite_tv_accept).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        videoView.stopPlayback();
        if (v.getId() == R.id.video_invite_tv_accept) {
            accepted = true;
            // userId must parse as a long, or parseLong throws before the pay prompt opens.
            PurchaseHelper.payVideoInvite(new VideoInviteParams(false, Long.parseLong(params.userId), params.account,
                    params.nickName, params.iconUrl, 0, 0), this, "1");
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (accepted) {
            finish();
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
