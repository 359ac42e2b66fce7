/*
 * Abstract base for the app's screens: onCreate runs a fixed setup sequence of window flags,
 * layout, view binding, optional status bar, incoming parcelable, subclass hooks, EventBus and a
 * network listener, and onDestroy undoes those registrations. It also owns an incoming-invite
 * popup: showInvitePopup fills it from the JSON stored in DataPreference, shows it two seconds
 * later for male users, and queues a timeout through messageHandler. Accept, refuse and timeout
 * each send a reply of type 1, 2 or 3 through sendReply. autoShowMessage records whether the user
 * already answered, so that the timeout reply is skipped once they have.
 */
package com.ellefen.baisheng.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.helper.LoadingHelper;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.common.ProgressManager;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.PurchaseHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.NettyMessage;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.net.NetChangedListener;
import com.ellarex.library.net.NetStateReceiver;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.DeviceUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * P is the Parcelable type that LaunchHelper delivers to onParcelableReceived; onCreate casts to
 * it without checking, so a subclass must declare the type its launcher really passes.
 */
public abstract class BaseAppCompatActivity<P extends Parcelable>
        extends AppCompatActivity {
    //上下文
    protected Context activityContext;

    //视图创建器
    protected LayoutInflater layoutInflater;

    //加载帮助类
    private LoadingHelper loadingHelper;
    //网络变化监听器
    private NetChangedListener netChangedListener;
    //网络错误提醒SnackBar
    private Snackbar snackbar;

    private PopupWindow popupWindow;
        private TextView acceptView;
    private TextView refuseView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView videoOrVoiceView;

    private boolean popupDismissed = false;

    /**
     * Stays true until the user accepts, refuses or dismissPopup runs; while it is true, the
     * timeout message sends a reply of type 3.
     */
    private boolean autoShowMessage = true;

    /**
     * Set in onCreate to pixel size multiplied by density, not raw pixels; showInvitePopup
     * compares screenHeight against fixed values on this scale.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Must return a non-zero layout id; onCreate throws IllegalArgumentException on 0.
     */
    protected abstract int getLayoutId();

    /**
     * A null result means no LoadingHelper is created, so showLoading does nothing; the same view
     * is the anchor for the invite popup.
     */
    protected abstract View getRootView();

    /**
     * Runs after view binding and onParcelableReceived, and before initData.
     */
    protected abstract void initView();

    /**
     * Runs last of the subclass hooks, after EventBus registration, so listeners may rely on data
     * set up in initData.
     */
    protected abstract void initListeners();

    //初始化数据.
    protected abstract void initData();

    //接收传递过来的对象.
    protected abstract void onParcelableReceived(P parcelable);

    //是否开启状态栏.
    protected abstract boolean isStatusBarEnabled();

    //是否启用EventBus多播.
    protected abstract boolean isEventBusEnabled();

    //网络连通时.
    protected abstract void onNetworkChanged(NetUtil.NetType netType);

    //网络断开时.
    protected abstract void onNetDisconnected();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why these two calls
        // come before everything else in onCreate.
        hideTitleBar();

        lockPortrait();

        super.onCreate(savedInstanceState);

        //输入有效检测.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource id.");
        }

        setContentView(getLayoutId());

        // Binding needs the content view already set, so it must follow setContentView.
        ButterKnife.bind(this);

        activityContext = this;

        layoutInflater = LayoutInflater.from(this);

        if (getRootView() != null) {
            loadingHelper = new LoadingHelper(getRootView());
        }

        if (isStatusBarEnabled()) {
            initStatusBar();
        }

        // Delivered before initView, so subclasses can use the received object while building
        // views.
        onParcelableReceived((P) LaunchHelper.getInstance().getParcelableExtra(this));

        initView();

        initData();

        // Registration comes after initData, so non-sticky events posted during earlier setup
        // steps are not delivered to this activity.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }

        initListeners();

        // Both the receiver and the listener set here are removed again in onDestroy.
        NetStateReceiver.registerNetworkStateReceiver(this);
        netChangedListener = new NetChangedListener() {
            @Override
            public void onNetConnected(NetUtil.NetType type) {
                // The snackbar exists only after showNetworkError has run, hence the null check.
                if (snackbar != null) {
                    snackbar.dismiss();
                }

                onNetworkChanged(type);
            }

            @Override
            public void onNetDisConnected() {
                showNetworkError();

                onNetDisconnected();
            }
        };
        NetStateReceiver.setNetChangedListener(netChangedListener);
        // 消息邀请弹窗
        initPopupWindow();

        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;         //分辨率宽度
        int screenHeight = dm.heightPixels;       //分辨率高度
        float screenDensity = dm.density;         //屏幕像素比0.75/1.0/1.5/2.0/3.0
        // The stored values are pixels times density; for example 720x1280 at density 2.0 becomes
        // 1440x2560, which hits the exact 2560 case in showInvitePopup. The locals shadow the
        // fields, so the fields are set only here.
        this.screenWidth = (int) (screenWidth * screenDensity); //宽度
        this.screenHeight = (int) (screenHeight * screenDensity); //高度

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }

        NetStateReceiver.unregisterNetworkStateReceiver(this);
        NetStateReceiver.removeNetChangedListener(netChangedListener);
        // Drops a pending invite timeout so it cannot fire after the activity is gone.
        messageHandler.removeCallbacksAndMessages(null);
        // The two-second show runnable in showInvitePopup uses its own Handler and is not removed
        // here; its isFinishing check keeps it from showing the popup after finish.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
        }
    }

    private void initStatusBar() {
        setStatusBar(Color.TRANSPARENT);
    }

    //隐藏自带标题.
    protected void hideTitleBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    //全局竖屏锁定.
    protected void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * On API 21 and above the layout extends under the status bar and the bar takes statusColor;
     * on API 19 and 20 the bar is only made translucent and statusColor is ignored; below 19
     * nothing changes.
     */
    protected void setStatusBar(int statusColor) {
        //全透明实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Inflates a new loading view on every call, even when hiding; msg replaces the layout's
     * default text only when it is not empty.
     */
    protected void showLoading(boolean visible, String msg) {
        View customView = layoutInflater.inflate(R.layout.common_loading, null);

        if (!TextUtils.isEmpty(msg)) {
            ((TextView) customView.findViewById(R.id.common_loading_msg)).setText(msg);
        }

        toggleLoading(visible, customView);

    }

    //填充视频邀请弹窗内容
    protected void showIncomingInvite() {
        // Reads the last invite saved as JSON; when nothing is stored, the popup keeps whatever
        // content and click listeners it had before.
        final String yeJiaoJsonData = DataPreference.getYeJiaoJsonData();
        if (!TextUtils.isEmpty(yeJiaoJsonData)) {
            Gson gson = new Gson();
            final NettyMessage message = gson.fromJson(yeJiaoJsonData, NettyMessage.class);
            if (message != null) {
                nicknameView.setText(message.getSendUserName());
                ImageLoaderUtil.getInstance().loadImage(activityContext,
                        new ImageLoader.Builder()
                                .url(message.getSendUserIcon())
                                .transform(new CropCircleTransformation(activityContext))
                                .placeHolder(CommonUtil.getRandomCircleIcon())
                                .error(CommonUtil.getRandomCircleIcon())
                                .imageView(avatarView)
                                .build());

                // Refuse closes the popup, marks the invite answered and moves the saved invite
                // time 60,000 ms into the past, then sends reply type 2.
                refuseView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            autoShowMessage = false;
                            DataPreference.saveYeJiaoTime(System.currentTimeMillis() - 1000 * 60);
                        }
                        sendReply(String.valueOf(message.getSendUserId()), "2");

                        ProgressManager.getInstance().stop();
                    }
                });
                // Accept starts the paid video invite flow, records acceptance in DataPreference
                // and sends reply type 1; it does not dismiss the popup itself.
                acceptView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        VideoInviteParams params = new VideoInviteParams(false, message.getSendUserId(), message.getSendUserAccount(), message.getSendUserName(), message.getSendUserIcon(), 0, 0);

                        PurchaseHelper.payVideoInvite(params, activityContext, "1");
                        DataPreference.saveYeJiaoAccepted(1);
                        sendReply(String.valueOf(message.getSendUserId()), "1");
                        autoShowMessage = false;
                    }
                });

            }
        }

    }

    /**
     * 初始化邀请popup
     */
    private void initPopupWindow() {
        // Inflated once per activity; showIncomingInvite later fills these view references, so
        // this must run before any showInvitePopup call, which onCreate ensures.
        final View contentView = layoutInflater.inflate(R.layout.common_popu_window, null);
        acceptView = contentView.findViewById(R.id.base_activity_popu_tv_accept);
        refuseView = contentView.findViewById(R.id.base_activity_popu_tv_refuse);
        avatarView = contentView.findViewById(R.id.base_activity_popu_iv_avatar);
        nicknameView = contentView.findViewById(R.id.base_activity_popu_tv_nickname);
        videoOrVoiceView = contentView.findViewById(R.id.base_activity_popu_tv_video_or_voice);

        // Width fills the parent and height wraps the content; the focusable flag passed to the
        // constructor is turned off just below.
        popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);

        // Keeping both the popup and its content unfocusable stops the popup from taking input
        // focus away from the activity.
        contentView.setFocusable(false);
        contentView.setFocusableInTouchMode(false);
        popupWindow.setFocusable(false);

    }

    /**
     * 显示邀请popup
     *
     * @param isVideo
     */
    protected void showInvitePopup(boolean isVideo) {
        // Only video invites are handled; passing false does nothing.
        if (isVideo) {
            showIncomingInvite();
            if (popupWindow != null ) {
                // The popup appears two seconds later, and only if the activity is not finishing
                // and the user is male.
                new android.os.Handler().postDelayed(new Runnable(){
                    public void run() {
                        //execute the task
                        if (!isFinishing() && UserPreference.isMale()) {
                            // Exact heights choose a fixed y-offset. The range chain below also
                            // runs, but every range excludes these exact values, so each height
                            // shows the popup only once: 2560 uses offset 450 and matches no
                            // range, while 3000 matches only the 2560-to-4709 range and uses 520.
                            if (screenHeight == 2416) {
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 380);
                            }
                            if (screenHeight  == 2560){
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 450);
                            }
                            if (screenHeight  == 4709){
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 580);
                            }
                            if (screenHeight  == 5040){
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 680);
                            }
                            if (screenHeight  == 5760){
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 650);
                            }

                            if (screenHeight < 2416) {
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 360);
                            }else if (screenHeight > 2416 && screenHeight < 2560) {
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 430);
                            } else if (screenHeight > 2560 && screenHeight < 4709) {
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 520);
                            } else if (screenHeight > 4709 && screenHeight < 5040) {
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 620);
                            }else if (screenHeight > 5040 && screenHeight < 5760) {
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 630);
                            }else if (screenHeight > 5760) {
                                popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 680);
                            }

                            // The progress started here is stopped by refuse, dismissPopup or the
                            // timeout message.
                            ProgressManager.getInstance().start();
                        }

                    }
                }, 2000);

                // The timeout is 50,000 ms (5000 × 10), counted from this call rather than from
                // when the popup appears two seconds later. It is queued even when the delayed
                // show is skipped.
                messageHandler.sendEmptyMessageDelayed(2, 5000 * 10);
            }

        }
    }

    /**
     * 销毁popup
     */
    protected void dismissPopup() {


        // Clearing autoShowMessage below means a later timeout message will not send reply type 3.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ProgressManager.getInstance().stop();
        autoShowMessage = false;

    }

    //handler
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2 :

                    // Closing on timeout also moves the saved invite time one minute into the
                    // past, as refuse does.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        // 设置弹窗邀请时间前移1分钟
                        DataPreference.saveYeJiaoTime(System.currentTimeMillis() - 1000 * 60);
                    }

                    ProgressManager.getInstance().stop();

                    // Reply type 3 goes out only if the user neither accepted nor refused. The
                    // message is read again from DataPreference, so it reflects the latest stored
                    // invite.
                    if (autoShowMessage) {
                        String yeJiaoJsonData = DataPreference.getYeJiaoJsonData();
                        if (!TextUtils.isEmpty(yeJiaoJsonData)) {
                            Log.e("AAAAAAA", "handleMessage: 页眉自动消息的情况---------------------------------------------" + TimeUtil.isYejiaoRecent());
                            Gson gson = new Gson();
                            NettyMessage message = gson.fromJson(yeJiaoJsonData, NettyMessage.class);
                            if (message != null) {
                                sendReply(String.valueOf(message.getSendUserId()), "3");
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing when getRootView returned null in onCreate.
     */
    private void toggleLoading(boolean visible, View view) {
        if (loadingHelper != null) {
            if (visible) {
                loadingHelper.show(view);
            } else {
                loadingHelper.hide();
            }
        }
    }

    //网络错误显示.
    protected void showNetworkError() {
        // The snackbar is kept in a field so that a later reconnect can dismiss it; its action
        // opens the system settings.
        snackbar = SnackBarUtil.showWithAction(getWindow().getDecorView(),
                getString(R.string.tip_network_error),
                getString(R.string.goto_set),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeviceUtil.showSysSetting(BaseAppCompatActivity.this);
                    }
                });
    }

    /**
     * 发送邀请回复
     *
     * @param toUserId
     * @param replyType
     */
    private static void sendReply(String toUserId, String replyType) {
        // Both callbacks are empty, so the result is ignored and nothing is retried; the reply
        // goes out with the current user's id, an empty third argument and replyType, which is 1
        // for accept, 2 for refuse and 3 for timeout in this class.
        ApiClient.userActiveTag(
                UserPreference.getId(), toUserId, "", replyType, new ApiCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data, boolean empty) {

                    }

                    @Override
                    public void onError(String msg, boolean noNetwork) {
                    }
                });
    }
}
