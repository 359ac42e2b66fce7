/*
 * Runs the chat screen for one conversation partner, whose id, account, nickname and avatar arrive
 * as ChatParams through onParcelableReceived. initView builds the message adapter and the
 * ChatPresenter from those params, initData wires every listener, and initListeners starts the
 * first message load. The presenter calls back through the ChatView methods: it reads the input,
 * scrolls the list, drives the recording popup, and posts timed messages into tickHandler, which
 * hands them back to presenter.handleMessage. EventBus events and a local broadcast receiver
 * trigger reloads and state changes. A per-user boolean in SharedPreferences keeps the unlocked
 * bottom-bar state between visits and is written when the user leaves.
 */
package com.ellefen.baisheng.ui.chat;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ResourceKeys;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.common.AskForGiftDialog;
import com.ellefen.baisheng.common.CallGiftDialogs;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.DialogHelper;
import com.ellefen.baisheng.common.SendPrivatePhotoDialog;
import com.ellefen.baisheng.common.SendVideoDialog;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.NettyMessage;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.data.preference.PlatformPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.FinishChatActivityEvent;
import com.ellefen.baisheng.event.MessageArrive;
import com.ellefen.baisheng.event.PaySuccessEvent;
import com.ellefen.baisheng.event.QAEvent;
import com.ellefen.baisheng.event.RefreshMsgDate;
import com.ellefen.baisheng.event.SeeDetailEvent;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.event.UpdateChatDataEvent;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.invite.RechargeParams;
import com.ellefen.baisheng.invite.ReportParams;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.detail.ReportActivity;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.dialog.DialogUtils;
import com.ellefen.baisheng.ui.dialog.DoubleButtonListener;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;
import com.juzhionline.im.listener.BaseChatMessageReceiver;
import com.juzhionline.im.util.ImLogger;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.NotificationHelper;
import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellarex.library.util.SnackBarUtil;
import com.ellarex.library.util.ToastUtil;
import com.ellarex.library.util.Utils;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's ChatView and as the single click listener for every wired view; onClick
 * routes each click by view id.
 */
public class ChatActivity extends BaseAppCompatActivity implements View.OnClickListener, ChatContract.ChatView {

    @BindView(R.id.chat_send)
    Button mBtnSend;
    @BindView(R.id.chat_voice_send)
    Button mBtnVoiceSend;
    @BindView(R.id.chat_more)
    ImageView mIvMore;
    @BindView(R.id.chat_album)
    TextView mTvAlbum;
    @BindView(R.id.chat_camera)
    TextView mTvCamera;
    @BindView(R.id.chat_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.chat_edit_text)
    EditText mEtInput;
    @BindView(R.id.chat_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.chat_swipe_refresh_layout)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.chat_ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.chat_switch)
    ImageView mIvSwitch;
    /**
     * Built by setVoiceAnimation only when the recording popup is first created, so it stays null
     * until then; the touch listener checks for null before starting or stopping it.
     */
    AnimationDrawable voiceAnimation;
    /**
     * Created on the first setRecordState call and reused for every later recording.
     */
    private PopupWindow recordPopup;
    private LinearLayoutManager layoutManager;
    private ChatAdapter messageAdapter;
    /**
     * Set by onParcelableReceived; most methods read userId, account, nickname and avatarUrl from
     * it, and several of them check it for null first.
     */
    private ChatParams chatParams;

    @Override
    protected void onParcelableReceived(Parcelable params) {
        // Casts without a check, so a parcelable of any other type throws ClassCastException here.
        this.chatParams = (ChatParams) params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected View getRootView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initView() {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);//设置刷新轮的颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//设置刷新轮的背景颜色
        // A vertical, non-reversed layout puts the newest message at the last index, which is the
        // index scrollToBottom targets.
        layoutManager = new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        if (chatParams != null) {
            // Records the current partner id on apolloClient for as long as this screen lives;
            // onDestroy sets it back to 0.
            BaseApplication.apolloClient.setChatUserId(chatParams.userId);

            //第一次进入聊天界面
            Log.e("AAAAAA", "isFirstIntoChat=" + !UserPreference.isFirstIntoChat("" + chatParams.userId) + PlatformPreference.getKeyFid().equals(ResourceKeys.TARGET_FID) + (chatParams.userId != 10000L));
            // Runs only when isFirstIntoChat returns false for this user id, the platform fid
            // equals TARGET_FID, and the partner is not user 10000. setFirstIntoChatActivity is
            // called right away to record the visit. The branch then swaps the more icon for the
            // report banner, and the banner text's visibility later decides which report path the
            // settings button takes.
            if (!UserPreference.isFirstIntoChat("" + chatParams.userId) && PlatformPreference.getKeyFid().equals(ResourceKeys.TARGET_FID) && chatParams.userId != 10000L) {
                UserPreference.setFirstIntoChatActivity("" + chatParams.userId);
                ivMore.setVisibility(View.GONE);
                tvReport.setVisibility(View.VISIBLE);
                rlCahtReport.setVisibility(View.VISIBLE);
            }
            // The adapter and the presenter get the same partner data, so list rows and outgoing
            // messages refer to the same user.
            messageAdapter = new ChatAdapter(this, chatParams.avatarUrl, chatParams.account, chatParams.nickname, chatParams.userId + "", getSupportFragmentManager());
            mRecyclerView.setAdapter(messageAdapter);
            chatPresenter = new ChatPresenter(this, chatParams.account, chatParams.userId, chatParams.nickname, chatParams.avatarUrl, 1);
            chatPresenter.initAudioDir();
            tv_name.setText(chatParams.nickname);
            // After both branches, the gift button stays visible only when hide-gift is off, the
            // partner is not 10000, and the user is VIP or an anchor.
            if (UserPreference.isHideGift() || chatParams.userId == 10000L) {
                iv_send_gifts.setVisibility(View.GONE);
            } else {
                if (!UserPreference.isVip() && !UserPreference.isAnchor()) {
                    iv_send_gifts.setVisibility(View.GONE);
                }
            }
            // Cancels the notification whose id is the partner id cast to int, which truncates ids
            // that are too large for an int.
            NotificationHelper.getInstance(this).cancel((int) chatParams.userId);
            if (chatParams.userId == 10000L) {
                rl_set.setVisibility(View.GONE);
            }
        }

        // Posts what 1 (show the invite popup) or what 2 (dismiss it) to netMessageHandler,
        // depending on TimeUtil.isYejiaoRecent.
        if (TimeUtil.isYejiaoRecent()) {
            netMessageHandler.sendEmptyMessage(1);
        } else if (!TimeUtil.isYejiaoRecent()) {
            netMessageHandler.sendEmptyMessage(2);
        }

        // Checks whether the chat is blocked, stores the partner account, and sends activity tag
        // "24" for this partner.
        chatPresenter.checkBlocked();
        saveChatAccount();
        reportActiveTag(chatParams.userId + "", "24");
    }

    /**
     * Status 0 is stored while this screen exists, and onDestroy stores 1; the account saved
     * alongside it is the partner's.
     */
    private void saveChatAccount() {
        DataPreference.saveChatActivityAccount(chatParams.account);
        DataPreference.saveChatActivityStatus(0);
    }

    @Override
    protected void initData() {
        mIvSwitch.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mTvAlbum.setOnClickListener(this);
        mTvCamera.setOnClickListener(this);
        mRlRoot.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_set.setOnClickListener(this);
        btn_receive.setOnClickListener(this);
        iv_send_gifts.setOnClickListener(this);
        ivCahtReportExit.setOnClickListener(this);
        // The ask-for-gift, ask-for-photo and ask-for-video entries are shown only to anchors, and
        // all three are handled in onClick.
        for (int id : new int[]{R.id.chat_ask_gift, R.id.chat_ask_photo, R.id.chat_ask_video}) {
            View ask = findViewById(id);
            ask.setOnClickListener(this);
            ask.setVisibility(UserPreference.isAnchor() ? View.VISIBLE : View.GONE);
        }

        // Requires a 250-pixel pull before a refresh starts; a refresh calls loadMessagesDelayed,
        // and onMessagesLoaded stops the spinner.
        mSwipeRefreshLayout.setDistanceToTriggerSync(250);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                chatPresenter.loadMessagesDelayed();
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the send button and the more icon on every edit: non-empty text shows an
                // enabled send button in the main color, while empty text hides it and shows the
                // more icon again.
                if (mEtInput.getText().length() > 0) {
                    mBtnSend.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.GONE);
                    mBtnSend.setEnabled(true);
                    mBtnSend.setTextColor(getResources().getColor(R.color.main_color));
                    mBtnSend.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.shape_round_rectangle_gray_border2));
                } else {
                    mBtnSend.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.VISIBLE);
                    mBtnSend.setEnabled(false);
                    mBtnSend.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.shape_round_rectangle_gray_border));
                    mBtnSend.setTextColor(getResources().getColor(R.color.drak_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Returns true for every event so the button keeps the whole gesture and gets its MOVE and
        // UP events. DOWN starts recording and the tick, MOVE hands the event to the presenter and
        // stops the animation, and UP or CANCEL ends recording and removes any pending ticks.
        mBtnVoiceSend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mBtnVoiceSend.setText(getString(R.string.chat_loose_to_end));
                        chatPresenter.onRecordStart();
                        if (voiceAnimation != null)
                            voiceAnimation.start();
                        tickHandler.sendEmptyMessageDelayed(666, 1000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (voiceAnimation != null && voiceAnimation.isRunning())
                            voiceAnimation.stop();
                        chatPresenter.onRecordMove(event);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mBtnVoiceSend.setText(getString(R.string.chat_press_to_speak));
                        chatPresenter.onRecordEnd();
                        if (voiceAnimation != null && voiceAnimation.isRunning())
                            voiceAnimation.stop();
                        tickHandler.removeMessages(666);
                        break;
                }
                return true;
            }
        });

        // Hides the keyboard on every touch of the list. During MOVE it stops the swipe layout
        // from intercepting, so dragging the list scrolls instead of refreshing, and UP allows
        // interception again. Returning false leaves normal scrolling intact.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏键盘
                CommonUtil.hideKeyboard(ChatActivity.this, mEtInput);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mSwipeRefreshLayout.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mSwipeRefreshLayout.requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        mEtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Each touch on the input posts message what 100 with a 250 ms delay; tickHandler
                // forwards it to the presenter.
                updateTimer(250L, 100);

                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //SwipeRefreshLayout下拉刷新，当第一条完全展示时，列表还可滑动，会触发下拉刷新，这样写轻微解决下滑动体验；
                // 其中getChildCount()==0 初始化加载时，第一条可能还没加载完成就触发了刷新
                int firstVisibleItemPosition = 0;
                // Uses the first child's top edge, not its adapter position. If the top is -40
                // because the row is partly scrolled off, refresh is disabled; if the top is 0,
                // the row is fully shown and a pull can refresh.
                if (mRecyclerView != null && mRecyclerView.getChildCount() != 0) {
                    firstVisibleItemPosition = mRecyclerView.getChildAt(0).getTop();
                }
                mSwipeRefreshLayout.setEnabled(firstVisibleItemPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Registered here and unregistered in onDestroy, so new-message broadcasts reach this
        // screen only while it exists.
        registerChatReceiver();
    }

    @BindView(R.id.chat_activity_ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.chat_activity_btn_receive)
    Button btn_receive;
    @BindView(R.id.chat_activity_btn_wite_report)
    Button btn_wite_report;
    /**
     * Loaded from preferences in showUnreadCount. When the user leaves, a saved true is reset to
     * false unless hasReportUnlocked has also been set.
     */
    private boolean hasSavedReport;

    @Override
    public void showUnreadCount(int count) {
        // Acts only for users who are neither VIP nor anchor, when the partner is not 10000 and
        // the intercept switch is not closed. With count 3 the receive button replaces the bottom
        // bar. With count 2 or less, a stored true for this partner restores the write-report
        // button and the bottom bar, and sets hasReportUnlocked.
        if (!UserPreference.isVip() && !UserPreference.isAnchor() && chatParams.userId != 10000L && !UserPreference.isCloseMsgInterceptSwitch()) {
            if (count > 2) {
                btn_receive.setVisibility(View.VISIBLE);
                btn_wite_report.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
            } else {
                // The preference name argument is "" and the key is the partner id as a string;
                // the back button, onKeyDown and the QAEvent handler write the same key.
                hasSavedReport = SharedPreferenceUtil.getBooleanValue(this, "", "" + chatParams.userId, false);
                if (hasSavedReport) {
                    hasReportUnlocked = true;
                    btn_receive.setVisibility(View.GONE);
                    btn_wite_report.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showInterceptMessage(String title) {
        // On confirm, opens RechargeActivity with the same RechargeParams("1", 0, 6) the receive
        // button uses; cancel does nothing.
        DialogUtils.showDoubleBtnDialog(getSupportFragmentManager(), null
                , title, activityContext.getString(R.string.go_pay)
                , null, true, new DoubleButtonListener() {
                    @Override
                    public void onConfirm(View view) {
                        LaunchHelper.getInstance()
                                .launch(activityContext, RechargeActivity.class,
                                        new RechargeParams("1", 0, 6));
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
    }

    @BindView(R.id.ic_caht_report_exit)
    ImageView ivCahtReportExit;
    @BindView(R.id.chat_more_se)
    ImageView ivMore;

    @BindView(R.id.chat_layout_top)
    RelativeLayout rlCahtReport;
    @BindView(R.id.tv_report)
    TextView tvReport;
    /**
     * Time of the last accepted gift click, used for the one-second debounce in onClick.
     */
    private long lastGiftClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Saves the unlock flag as true if it is unlocked, resets it to false if it was only
            // saved earlier, and otherwise leaves it unchanged. It then relaunches MainActivity if
            // that screen is not running, or just finishes. onKeyDown repeats this sequence for
            // the hardware back key.
            case R.id.chat_activity_rl_back:
                //返回
                EventBus.getDefault().post(new RefreshMsgDate());
                if (chatParams != null) {
                    if (hasReportUnlocked) {
                        SharedPreferenceUtil.setBooleanValue(this, "", "" + chatParams.userId, true);
                    } else if (hasSavedReport) {
                        SharedPreferenceUtil.setBooleanValue(this, "", "" + chatParams.userId, false);
                    }
                }
                if (MainActivity.isNotRunning())
                    LaunchHelper.getInstance().launchFinish(this, MainActivity.class);
                else
                    finish();
                break;
            case R.id.chat_activity_rl_set:
                if (chatParams != null) {
                    // While the report banner text is visible, settings opens the full
                    // ReportActivity; otherwise it opens the report dialog.
                    if (tvReport.getVisibility() == View.VISIBLE) {
                        LaunchHelper.getInstance().launch(this, ReportActivity.class, new ReportParams(String.valueOf(chatParams.userId)));
                    } else {
                        DialogHelper.showReportDialog(this, String.valueOf(chatParams.userId));
                    }
                }
                break;
            case R.id.chat_switch:
                //切换
                if (chatParams.userId == 10000L) {
                    Toast.makeText(this, getString(R.string.not_chat_kefu_voice), Toast.LENGTH_SHORT).show();
                } else {
                    mLlMore.setVisibility(View.GONE);
                    CommonUtil.hideKeyboard(this, mEtInput);
                    mIvSwitch.setSelected(!mIvSwitch.isSelected());
                    if (mIvSwitch.isSelected()) {
                        mBtnVoiceSend.setText(getString(R.string.chat_press_to_speak));
                        mBtnVoiceSend.setVisibility(View.VISIBLE);
                        mEtInput.setVisibility(View.GONE);
                        mBtnSend.setEnabled(false);
                        mBtnSend.setTextColor(getResources().getColor(R.color.drak_gray));
                    } else {
                        mBtnVoiceSend.setVisibility(View.GONE);
                        mEtInput.setVisibility(View.VISIBLE);
                        if (mEtInput.getText().length() > 0) {
                            mBtnSend.setEnabled(true);
                            mBtnSend.setTextColor(getResources().getColor(R.color.main_color));
                        } else {
                            mBtnSend.setEnabled(false);
                            mBtnSend.setTextColor(getResources().getColor(R.color.drak_gray));
                        }
                    }
                }
                break;
            case R.id.chat_send:
                chatPresenter.sendText();
                break;
            case R.id.chat_root:
                mEtInput.clearFocus();
                break;
            case R.id.chat_more:
                //隐藏键盘
                CommonUtil.hideKeyboard(this, mEtInput);
                // Tapping more again hides the panel and refocuses the input. Otherwise focus is
                // cleared and the panel appears 300 ms after the keyboard hide was requested
                // above.
                if (mLlMore.isShown()) {
                    mLlMore.setVisibility(View.GONE);
                    mEtInput.requestFocus();
                } else {
                    mEtInput.clearFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLlMore.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
                break;
            case R.id.chat_camera:
                mLlMore.setVisibility(View.GONE);
                // sendPhoto(true) takes the photo with the camera, and sendPhoto(false) picks it
                // from the album; both close the more panel first.
                chatPresenter.sendPhoto(true);
                break;
            case R.id.chat_album:
                mLlMore.setVisibility(View.GONE);
                chatPresenter.sendPhoto(false);
                break;
            case R.id.chat_activity_btn_receive:
                reportActiveTag(chatParams.userId + "", "26");
                LaunchHelper.getInstance().launch(activityContext, RechargeActivity.class,
                        new RechargeParams("1", 0, 6));
                break;
            case R.id.chat_activity_iv_send_gifts:
                // Clicks within 1000 ms of the last accepted one are ignored. For example, clicks
                // at 5000 ms and 6100 ms open the dialog, but one at 5600 ms does not.
                if (chatParams != null && System.currentTimeMillis() - lastGiftClickTime > 1000) {
                    lastGiftClickTime = System.currentTimeMillis();
                    CallGiftDialogs.showGiveGiftDialog(this, String.valueOf(chatParams.userId), chatParams.account, chatParams.avatarUrl, chatParams.nickname,
                            0, false, 3);
                }
                break;
            case R.id.chat_ask_gift:
                mLlMore.setVisibility(View.GONE);
                AskForGiftDialog askForGiftDialog = new AskForGiftDialog();
                askForGiftDialog.init(this);
                askForGiftDialog.showDialog();
                break;
            case R.id.chat_ask_photo:
                mLlMore.setVisibility(View.GONE);
                SendPrivatePhotoDialog photoDialog = new SendPrivatePhotoDialog();
                photoDialog.loadGiftIds(this);
                photoDialog.showDialog();
                break;
            case R.id.chat_ask_video:
                mLlMore.setVisibility(View.GONE);
                SendVideoDialog videoDialog = new SendVideoDialog();
                videoDialog.loadGiftIds(this);
                videoDialog.showDialog();
                break;
            case R.id.ic_caht_report_exit:
                rlCahtReport.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        // Starts the first message load with the flag false; the receiver below passes true for
        // users who are neither VIP nor anchor.
        chatPresenter.loadMessages(false);
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType networkType) {
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onNetDisconnected() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what initView and initData set up: it clears the partner id, unregisters the
        // receiver, stores status 1 and releases the recorder.
        BaseApplication.apolloClient.setChatUserId(0L);

        if (chatMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatMessageReceiver);
        }
        DataPreference.saveChatActivityStatus(1);
        chatPresenter.releaseRecorder();
    }

    @Override
    public String getInputText() {
        return mEtInput.getText().toString();
    }

    @Override
    public void onMessagesLoaded() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void scrollToBottom() {
        mLlMore.setVisibility(View.GONE);
        // Scrolls to the last adapter index; with an empty adapter this index is -1.
        layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public ChatAdapter getAdapter() {
        return messageAdapter;
    }

    public int pollIntervalMs = 5 * 1000;
    public long createTime = System.currentTimeMillis();
    private int counter = 0;

    @Override
    public void updateTimer(long delay, int what) {
        tickHandler.sendEmptyMessageDelayed(what, delay);
    }

    @Override
    public void showMessage(Message msg) {
        tickHandler.sendMessage(msg);
    }

    @Override
    public void showInterrupted(final String content) {
        ToastUtil.showShortToast(activityContext, content);
    }

    /**
     * Every message that is not the recording tick goes to chatPresenter.handleMessage, but only
     * when a presenter exists.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 666 is the recording tick, repeated every second while recording
            if (msg.what == 666) {
                tickHandler.sendEmptyMessageDelayed(666, 1000);
            } else {
                if (chatPresenter != null)
                    chatPresenter.handleMessage(msg);
            }
        }
    };

    @Subscribe
    public void onEvent(UpdateChatDataEvent event) {
        // Passes a new message to the presenter only when its text is non-empty and chat params
        // are present.
        if (event != null) {
            if (!TextUtils.isEmpty(event.getMessage())) {
                if (chatParams != null) {
                    chatPresenter.onNewMessage(event.getMessage());
                }
            }
        }
    }

    @Subscribe
    public void onEvent(FinishChatActivityEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(SeeDetailEvent event) {
        // Opens the partner's detail page, except for user 10000, and marks the detail as viewed
        // with type "1".
        if (chatParams != null && chatParams.userId != 10000) {
            LaunchHelper.getInstance().launch(activityContext, UserDetailActivity.class, new UserDetailParams(chatParams.userId + ""));
            CommonUtil.markDetailViewed("" + chatParams.userId, "1");
        }
    }

    @Override
    public void setVipRequired(boolean isViprequire) {
        // Acts only when the value is true: if unlocked, the bottom bar replaces the receive
        // button; otherwise the receive button replaces the bottom bar. A false value changes
        // nothing.
        if (isViprequire) {
            if (hasReportUnlocked) {
                btn_receive.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
                btn_receive.setVisibility(View.VISIBLE);
            }
        }
    }

    private ChatPresenter chatPresenter;
    /**
     * Set from the stored flag in showUnreadCount and by QAEvent, then read by setVipRequired and
     * by both exit paths.
     */
    private boolean hasReportUnlocked = false;
    @BindView(R.id.chat_activity_tv_name)
    TextView tv_name;
    @BindView(R.id.chat_activity_tv_writing)
    TextView tv_writting;
    @BindView(R.id.chat_activity_rl_set)
    RelativeLayout rl_set;
    @BindView(R.id.chat_activity_rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.chat_activity_view_tip)
    TextView bottomView;
    @BindView(R.id.chat_activity_iv_send_gifts)
    ImageView iv_send_gifts;
    private BaseChatMessageReceiver chatMessageReceiver;

    @Subscribe
    public void onEvent(MessageArrive messageArrive) {
        // Compares ids as strings and reloads without the flag only for this screen's partner.
        if (messageArrive.getUserId().equals(String.valueOf(chatParams.userId))) {
            chatPresenter.loadMessages(false);
            Log.e("BBBBB", "tv_writting隐藏");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (chatParams != null) {
            // Rechecks send permission every time the screen returns to the foreground, not only
            // on creation.
            chatPresenter.checkSendPermission(chatParams.userId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first; after that, MainActivity is relaunched if it is not
        // running, so leaving the chat never ends on an empty task.
        super.onBackPressed();
        if (MainActivity.isNotRunning())
            LaunchHelper.getInstance().launchFinish(this, MainActivity.class);
        else
            finish();
    }

    @Subscribe
    public void onEvent(QAEvent event) {
        // Ignored while finishing. Otherwise it unlocks the bottom bar and stores true for this
        // partner immediately, so the state survives even without a normal exit, and then shows
        // the QA popup anchored to bottomView.
        if (isFinishing())
            return;
        btn_receive.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        hasReportUnlocked = true;

        SharedPreferenceUtil.setBooleanValue(this, "", "" + chatParams.userId, true);

        CallGiftDialogs.showQaReceivePopup(this, event.getQaMessage(), event.getFromAccount(), event.getFromUid(), chatParams.avatarUrl, chatParams.nickname, event.getQaMsg(), bottomView);
    }

    private static void reportActiveTag(String remoteId, String type) {
        // Fire-and-forget: both callbacks are empty, so the result and any errors are dropped.
        ApiClient.userActiveTag(UserPreference.getId(), remoteId, type, "", new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, boolean empty) {
            }

            @Override
            public void onError(String errorMsg, boolean noNetwork) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field after super.onCreate has finished.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onEvent(SingleLoginFinishEvent event) {
        finish();
    }

    private void setVoiceAnimation(ImageView ivVoice) {
        // Four frames at 150 ms each are passed to Utils.getFrameAnim. The result is kept in
        // voiceAnimation so the voice button's touch listener can start and stop it.
        List<Drawable> list = new ArrayList<>();
        list.add(ContextCompat.getDrawable(activityContext, R.drawable.msg_record_voice_1));
        list.add(ContextCompat.getDrawable(activityContext, R.drawable.msg_record_voice_2));
        list.add(ContextCompat.getDrawable(activityContext, R.drawable.msg_record_voice_3));
        list.add(ContextCompat.getDrawable(activityContext, R.drawable.msg_record_voice_4));
        voiceAnimation = Utils.getFrameAnim(list, true, 150);
        ivVoice.setImageDrawable(voiceAnimation);
    }

    @Override
    public Context getContext() {
        return activityContext;
    }

    @Override
    public void onResult(String result) {
        SnackBarUtil.showShort(mRlRoot, result);
    }

    @Override
    public void setRecordState(int recordState) {
        // Inflates the popup on the first call only and attaches the voice animation to its
        // duration image. State 0 hides both containers, 1 shows the recording one, 2 shows the
        // cancel one, and any other value leaves them as they are. The popup is shown centered on
        // the root on every call.
        if (recordPopup == null) {
            View view = LayoutInflater.from(activityContext).inflate(R.layout.popup_chat_record, null);
            recordPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            recordPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (recordPopup != null) {
                ImageView ivDuration = (ImageView) recordPopup.getContentView().findViewById(R.id.popup_record_iv_duration);
                setVoiceAnimation(ivDuration);
            }
        }
        View contentView = recordPopup.getContentView();
        if (contentView != null) {
            LinearLayout recordContainer = (LinearLayout) contentView.findViewById(R.id.popup_recording_container);
            LinearLayout cancelContainer = (LinearLayout) contentView.findViewById(R.id.popup_recording_container_cancle);
            switch (recordState) {
                case 0:
                    recordContainer.setVisibility(View.GONE);
                    cancelContainer.setVisibility(View.GONE);
                    break;
                case 1:
                    recordContainer.setVisibility(View.VISIBLE);
                    cancelContainer.setVisibility(View.GONE);
                    break;
                case 2:
                    recordContainer.setVisibility(View.GONE);
                    cancelContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }
        recordPopup.showAtLocation(mRlRoot, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismissRecordPopup() {
        if (recordPopup != null && recordPopup.isShowing()) {
            recordPopup.dismiss();
        }
    }

    @Override
    public void onSendSuccess() {
        // Clearing the input triggers the text watcher, which hides the send button and shows the
        // more icon again.
        mEtInput.setText("");
    }

    @Override
    protected void dismissPopup() {
        super.dismissPopup();
    }

    @Override
    protected void showInvitePopup(boolean isMale) {
        super.showInvitePopup(isMale);
    }

    /**
     * what 1 shows the invite popup with isMale true, and what 2 dismisses it; any other value is
     * ignored.
     */
    private Handler netMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showInvitePopup(true);
                    break;
                case 2:
                    dismissPopup();
                    break;
            }
        }
    };

    @Subscribe
    public void onEvent(NettyMessage nettyMessage) {
        // Each NettyMessage posts what 1, so every such event shows the invite popup; the handler
        // does not read the attached obj.
        Message message = Message.obtain();
        message.obj = nettyMessage;
        message.what = 1;
        netMessageHandler.sendMessage(message);
    }

    @Subscribe
    public void onEvent(PaySuccessEvent paySuccessEvent) {
        // Switches to the bottom bar through payHandler, but unlike QAEvent it neither sets
        // hasReportUnlocked nor writes the stored flag.
        payHandler.sendEmptyMessage(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, it saves the unlock flag, posts RefreshMsgDate and leaves. It returns
        // false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chatParams != null) {
                if (hasReportUnlocked) {
                    SharedPreferenceUtil.setBooleanValue(this, "", "" + chatParams.userId, true);
                } else if (hasSavedReport) {
                    SharedPreferenceUtil.setBooleanValue(this, "", "" + chatParams.userId, false);
                }
            }
            EventBus.getDefault().post(new RefreshMsgDate());
            if (MainActivity.isNotRunning())
                LaunchHelper.getInstance().launchFinish(this, MainActivity.class);
            else
                finish();
        }
        return false;
    }

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores msg.what: any message hides the receive button and shows the bottom bar.
            btn_receive.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
    };

    private void registerChatReceiver() {
        chatMessageReceiver = new BaseChatMessageReceiver() {

            @Override
            public void onMessageReceived(String fromUid) {
                ImLogger.log("AAAAA", "" + fromUid + "---chatParams.userId=" + chatParams.userId);
                // Reloads only for broadcasts from the current partner; VIP and anchor users pass
                // false, and everyone else passes true.
                if (fromUid.equals(String.valueOf(chatParams.userId))) {
                    if (UserPreference.isVip() || UserPreference.isAnchor()) {
                        chatPresenter.loadMessages(false);
                    } else {
                        chatPresenter.loadMessages(true);
                    }
                }
            }

        };
        // Only broadcasts with the action "im.room.intent.ReceiveNewMessage" reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(chatMessageReceiver, new IntentFilter("im.room.intent.ReceiveNewMessage"));

    }

    @Override
    public void showTypingDelay(int viewType, int delayTime) {
        // Replaces the title with a status line: viewType 2 shows the speaking text and any other
        // value shows the typing text. The title comes back after delayTime milliseconds.
        tv_name.setVisibility(View.GONE);
        tv_writting.setVisibility(View.VISIBLE);
        if (viewType == 2) {
            tv_writting.setText("对方正在讲话...");
        } else {
            tv_writting.setText("对方正在输入...");
        }

        // Each call schedules its own restore, so when calls overlap, the earliest restore brings
        // the title back.
        new Handler().postDelayed(this::restoreTitle, delayTime);
    }

    private void restoreTitle() {
        tv_name.setVisibility(View.VISIBLE);
        tv_writting.setVisibility(View.GONE);
    }


}
