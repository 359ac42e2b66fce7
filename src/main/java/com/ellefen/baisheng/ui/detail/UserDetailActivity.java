/*
 * Shows another user's profile, found by the userId from UserDetailParams, with actions for
 * follow, hello, chat, gift, report, video and voice calls. UserDetailPresenter loads the data and
 * pushes it in through the view setters. showUserDetail stores the detail and follow state that
 * later clicks read, and setPrice stores the per-minute price that the call buttons send. Follow
 * state is kept locally and only flips when the presenter reports success through onFollowChanged.
 * The media banner is a ViewPager whose pages open either the video player or a full-screen photo
 * viewer.
 */
package com.ellefen.baisheng.ui.detail;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.CallGiftDialogs;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.DialogHelper;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.model.VideoOrImage;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.IsFollow;
import com.ellefen.baisheng.invite.MediaInfo;
import com.ellefen.baisheng.params.BigPhotoParams;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.chat.VideoPlayerActivity;
import com.ellefen.baisheng.ui.detail.contract.UserDetailContract;
import com.ellefen.baisheng.ui.detail.profile.UserDetailPresenter;
import com.ellefen.baisheng.ui.photo.BigPhotoActivity;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人资料页
 */
public class UserDetailActivity extends BaseAppCompatActivity implements UserDetailContract.UserDetailView, View.OnClickListener {
    private UserDetailPresenter presenter;
    /**
     * Set from the received parcel and returned to the presenter by getRemoteUid.
     */
    private String userId;
    /**
     * Null until the presenter first calls showUserDetail. The gift button does nothing while
     * this, or its UserBase, is missing.
     */
    private UserDetail userDetail;
    /**
     * Decides whether the follow button removes or adds a favorite. It only changes in
     * showUserDetail and onFollowChanged.
     */
    private boolean followed;
    /**
     * Passed as text to the video and voice call methods. It stays "0" until setPrice is called.
     */
    private String price = "0";
    /**
     * Holds the URLs of every banner item in order, videos included, so an index into this list
     * matches the same index into the media list.
     */
    private final List<String> mediaUrls = new ArrayList<>();
    private ViewPager banner;
    private TextView tvFollow;
    private TextView tvHello;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.user_detail_root);
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
        userId = ((UserDetailParams) parcelable).userId;
    }

    @Override
    protected void initView() {
        banner = findViewById(R.id.user_detail_banner);
        tvFollow = findViewById(R.id.user_detail_tv_follow);
        tvHello = findViewById(R.id.user_detail_tv_hello);
    }

    @Override
    protected void initListeners() {
        // All eight action views share this activity's onClick, which branches on the view id.
        int[] ids = {R.id.user_detail_iv_back, R.id.user_detail_iv_more, R.id.user_detail_iv_gift, R.id.user_detail_tv_follow,
                R.id.user_detail_tv_hello, R.id.user_detail_tv_chat, R.id.user_detail_tv_video, R.id.user_detail_tv_voice};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        presenter = new UserDetailPresenter(this);
        presenter.loadUserDetail();
        if (!UserPreference.isMale()) {
            // Check status is only requested when the current user is not male.
            presenter.loadCheckStatus();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_detail_iv_back) {
            finish();
        } else if (id == R.id.user_detail_iv_more) {
            DialogHelper.showReportDialog(this, userId);
        } else if (id == R.id.user_detail_tv_follow) {
            // The request chosen depends on the locally stored follow state. The button text only
            // changes once onFollowChanged confirms success.
            if (followed) {
                presenter.removeFavorite(userId);
            } else {
                presenter.addFavorite(userId);
            }
        } else if (id == R.id.user_detail_tv_hello) {
            presenter.sayHello();
        } else if (id == R.id.user_detail_tv_chat) {
            presenter.startChat();
        } else if (id == R.id.user_detail_tv_video) {
            // Video and voice calls both send the price as it stands at the moment of the click,
            // which is "0" if setPrice has not run yet.
            presenter.sendVideoInvite(price);
        } else if (id == R.id.user_detail_tv_voice) {
            presenter.startVoiceCall(price);
        } else if (id == R.id.user_detail_iv_gift && userDetail != null && userDetail.getUserBase() != null) {
            UserBase user = userDetail.getUserBase();
            CallGiftDialogs.showGiveGiftDialog(this, String.valueOf(user.getGuid()), user.getAccount(),
                    user.getIconUrlMininum(), user.getNickName(), 0, false, 3);
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void showUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
        // An isFollow value of 1 means followed; any other value means not followed.
        followed = userDetail.getIsFollow() == 1;
        tvFollow.setText(followed ? R.string.user_detail_followed : R.string.user_detail_follow);
    }

    @Override
    public void setTags(String tag1, String tag2, String tag3) {
        setText(R.id.user_detail_tv_tag1, tag1);
        setText(R.id.user_detail_tv_tag2, tag2);
        setText(R.id.user_detail_tv_tag3, tag3);
    }

    @Override
    public void showMedia(final List<VideoOrImage> mediaList) {
        // The list is rebuilt on every call and a new adapter replaces the old one, so the banner
        // always matches the latest media list.
        mediaUrls.clear();
        for (VideoOrImage media : mediaList) {
            mediaUrls.add(media.getImageUrl());
        }
        banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mediaUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Pages are plain ImageViews built when needed, and each loads its URL with a
                // random placeholder.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtil.getInstance().loadImage(container.getContext(), new ImageLoader.Builder()
                        .url(mediaUrls.get(position))
                        .placeHolder(CommonUtil.getRandomPhotoIcon())
                        .error(CommonUtil.getRandomPhotoIcon())
                        .imageView(imageView)
                        .build());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decides using the media list captured for this adapter. Video items play
                        // in the player, and everything else opens the photo viewer at this
                        // position.
                        if (mediaList.get(position).isVideo()) {
                            LaunchHelper.getInstance().launch(UserDetailActivity.this, VideoPlayerActivity.class,
                                    new MediaInfo(4, mediaList.get(position).getVideoUrl(), "", 0));
                            return;
                        }
                        // A copy of the URL list is handed over, so a later showMedia that clears
                        // mediaUrls cannot change it.
                        LaunchHelper.getInstance().launch(UserDetailActivity.this, BigPhotoActivity.class,
                                new BigPhotoParams(position, new ArrayList<>(mediaUrls)));
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view added in instantiateItem, so the pager can drop pages it no
                // longer keeps.
                container.removeView((View) object);
            }
        });
    }

    /**
     * 在线状态：空闲 / 私聊 / 通话中
     */
    @Override
    public void setOnlineStatus(String status) {
        setText(R.id.user_detail_tv_status, status);
    }

    /**
     * 对方是男性时不显示打招呼
     */
    @Override
    public void setMale(boolean male) {
        tvHello.setVisibility(male ? View.GONE : View.VISIBLE);
    }

    /**
     * 主播每分钟价格
     */
    @Override
    public void setPrice(int price) {
        // For example, a price of 30 is stored as "30" for the call buttons and also formatted
        // into the price label.
        this.price = String.valueOf(price);
        setText(R.id.user_detail_tv_price, getString(R.string.user_detail_price, price));
    }

    /**
     * 我是主播：可直接私聊，不打招呼
     */
    @Override
    public void setSelfAnchor(boolean meAnchor) {
        // Only hides the button; passing false never makes the hello button visible again.
        if (meAnchor) {
            tvHello.setVisibility(View.GONE);
        }
    }

    /**
     * 是否已打招呼
     */
    @Override
    public void setHelloState(int isSayHello) {
        // A value of 1 means hello was already said, so the button is disabled and relabelled. Any
        // other value enables it with the normal label.
        tvHello.setEnabled(isSayHello != 1);
        tvHello.setText(isSayHello == 1 ? R.string.list_hello_done : R.string.list_say_hello);
    }

    @Override
    public void setNickname(String nickname) {
        setText(R.id.user_detail_tv_nickname, nickname);
    }

    @Override
    public void setGender(String gender) {
        setText(R.id.user_detail_tv_gender, gender);
    }

    @Override
    public void setAge(String age) {
        setText(R.id.user_detail_tv_age, age);
    }

    @Override
    public void setLocation(String location) {
        setText(R.id.user_detail_tv_location, location);
    }

    @Override
    public void setHeight(String height) {
        setText(R.id.user_detail_tv_height, height);
    }

    @Override
    public void setMarital(String marital) {
        setText(R.id.user_detail_tv_marital, marital);
    }

    @Override
    public void setWeight(String weight) {
        setText(R.id.user_detail_tv_weight, weight);
    }

    @Override
    public void setSignature(String signature) {
        setText(R.id.user_detail_tv_sign, signature);
    }

    @Override
    public void setAvatar(String avatarUrl) {
        ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder()
                .url(avatarUrl)
                .transform(new CropCircleTransformation(this))
                .placeHolder(CommonUtil.getRandomCircleIcon())
                .error(CommonUtil.getRandomCircleIcon())
                .imageView((ImageView) findViewById(R.id.user_detail_iv_avatar))
                .build());
    }

    @Override
    public void setAccount(String account) {
        setText(R.id.user_detail_tv_account, getString(R.string.user_detail_account, account));
    }

    @Override
    public void setOwnWords(String ownWords) {
        setText(R.id.user_detail_tv_words, ownWords);
    }

    @Override
    public void onResumeRefresh() {
        // Only the detail is reloaded on resume; the check status requested in initData is not
        // asked for again.
        presenter.loadUserDetail();
    }

    @Override
    public String getRemoteUid() {
        return userId;
    }

    @Override
    public void onReady() {
        // Hiding the progress view is the only thing that marks the screen as loaded.
        findViewById(R.id.user_detail_progress).setVisibility(View.GONE);
    }

    /**
     * 关注 / 取消关注成功
     */
    @Override
    public void onFollowChanged() {
        // The state is flipped locally rather than reloaded, then announced through an IsFollow
        // event on EventBus.
        followed = !followed;
        tvFollow.setText(followed ? R.string.user_detail_followed : R.string.user_detail_follow);
        EventBus.getDefault().post(new IsFollow());
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * 对方是主播：显示价格和视频、语音通话
     */
    @Override
    public void showCallButtons() {
        findViewById(R.id.user_detail_tv_price).setVisibility(View.VISIBLE);
        // These views are only ever shown here; nothing in this screen hides them again.
        findViewById(R.id.user_detail_tv_video).setVisibility(View.VISIBLE);
        findViewById(R.id.user_detail_tv_voice).setVisibility(View.VISIBLE);
    }

    /**
     * 标签不足三个时隐藏标签行
     */
    @Override
    public void hideTags() {
        findViewById(R.id.user_detail_ll_tags).setVisibility(View.GONE);
    }

    /**
     * 对方是会员
     */
    @Override
    public void showVipBadge() {
        findViewById(R.id.user_detail_iv_vip).setVisibility(View.VISIBLE);
    }

    @Override
    public void showTags() {
        findViewById(R.id.user_detail_ll_tags).setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        // The progress view is hidden first, so a network error does not leave the screen looking
        // as if it is still loading.
        onReady();
        super.showNetworkError();
    }

    @Override
    public void showError(String msg) {
        onResult(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String msg) {
        // Results and errors share one snackbar on the root view.
        SnackBarUtil.showShort(getRootView(), msg);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Posting IsFollow does not need this flag, and this screen has no @Subscribe methods.
        return false;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
