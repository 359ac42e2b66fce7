/*
 * Shows one video from the feed: a thumbnail cover, a looping video, the nickname and the avatar.
 * Tapping the avatar opens the user's detail page, and the call button starts a paid video invite.
 * videoSquare must be set before the view is created, or the page stays blank and clicks do
 * nothing. Playback follows the page's user-visible hint and the StartEvent and StartVideoEvent
 * broadcasts, and the subscription lasts from onCreate to onDestroy, longer than the view.
 */
package com.ellefen.baisheng.ui.charmandrankinglist;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.PurchaseHelper;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.VideoSquare;
import com.ellefen.baisheng.event.StartEvent;
import com.ellefen.baisheng.event.StartVideoEvent;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.LaunchHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频广场的一页：封面、视频、用户信息，可进入详情或发起视频通话
 */
public class VideoRoomFragment extends Fragment implements View.OnClickListener {
    /**
     * Set through setVideoSquare; onViewCreated and onClick both stop early when it is null.
     */
    private VideoSquare videoSquare;
    private VideoView videoView;
    private ImageView ivCover;

    public void setVideoSquare(VideoSquare videoSquare) {
        this.videoSquare = videoSquare;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_room, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        videoView = view.findViewById(R.id.video_room_video);
        ivCover = view.findViewById(R.id.video_room_iv_cover);
        ImageView ivAvatar = view.findViewById(R.id.video_room_iv_avatar);
        ivAvatar.setOnClickListener(this);
        view.findViewById(R.id.video_room_tv_call).setOnClickListener(this);
        // Click listeners are attached before this check, so with no data the taps still arrive
        // and are ignored in onClick.
        if (videoSquare == null) {
            return;
        }
        UserBase user = videoSquare.getUserBase();
        ((TextView) view.findViewById(R.id.video_room_tv_nickname)).setText(user.getNickName());
        ImageLoaderUtil.getInstance().loadImage(getContext(), new ImageLoader.Builder()
                .url(user.getIconUrlMininum())
                .placeHolder(CommonUtil.getRandomCircleIcon())
                .error(CommonUtil.getRandomCircleIcon())
                .imageView(ivAvatar)
                .build());
        ImageLoaderUtil.getInstance().loadImage(getContext(), new ImageLoader.Builder()
                .url(videoSquare.getThumbnailUrl())
                .placeHolder(CommonUtil.getRandomPhotoIcon())
                .error(CommonUtil.getRandomPhotoIcon())
                .imageView(ivCover)
                .build());
        videoView.setVideoURI(Uri.parse(videoSquare.getVideoUrl()));
        // The cover stays over the video until playback is prepared and is then hidden; looping is
        // set on each prepared player.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            ivCover.setVisibility(View.GONE);
        });
        // setUserVisibleHint may have run before the view existed, while videoView was still null,
        // so the hint is checked again here to start the visible page.
        if (getUserVisibleHint()) {
            videoView.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment instance rather than for the view, so the handlers below can
        // be called after onDestroyView and must check videoView for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Null before onViewCreated and after onDestroyView, when there is nothing to start or
        // pause.
        if (videoView != null) {
            if (isVisibleToUser) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        videoView.stopPlayback();
        // Cleared so the hint and event handlers skip playback once the view is gone.
        videoView = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartEvent event) {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartVideoEvent event) {
        // Only the page the user can see resumes, so pages kept alive next to it stay paused.
        if (videoView != null && getUserVisibleHint()) {
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (videoSquare == null) {
            return;
        }
        UserBase user = videoSquare.getUserBase();
        if (v.getId() == R.id.video_room_iv_avatar) {
            // The detail screen gets the user's guid converted to a string.
            LaunchHelper.getInstance().launch(getContext(), UserDetailActivity.class, new UserDetailParams(String.valueOf(user.getGuid())));
        } else {
            PurchaseHelper.payVideoInvite(new VideoInviteParams(false, user.getGuid(), user.getAccount(),
                    user.getNickName(), user.getIconUrlMininum(), 0, 0), getContext(), "1");
        }
    }
}
