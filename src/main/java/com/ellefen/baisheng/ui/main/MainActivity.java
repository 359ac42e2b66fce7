/*
 * Hosts five tab fragments in one container and switches between them by hiding the current
 * fragment and showing or adding the chosen one. EventBus events update the unread badge, jump
 * between tabs, signal incoming calls and close the screen. initView builds the fragments, adds
 * the message fragment hidden and opens tab 0. initData then loads user info through
 * MainPresenter, loads call video only for male users, and opens a video invite screen if the
 * launch intent carries one. A static running flag tells other code whether this activity is
 * alive.
 */
package com.ellefen.baisheng.ui.main;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.DialogHelper;
import com.ellefen.baisheng.data.model.NettyMessage;
import com.ellefen.baisheng.data.model.SearchUser;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.CloseRingtoneEvent;
import com.ellefen.baisheng.event.FinishEvent;
import com.ellefen.baisheng.event.FollowEvent;
import com.ellefen.baisheng.event.RefreshEvent;
import com.ellefen.baisheng.event.RingtoneEvent;
import com.ellefen.baisheng.event.SearchEvent;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.event.UnReadMsgEvent;
import com.ellefen.baisheng.event.UnreadMsgChangedEvent;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.service.NotificationClickReceiver;
import com.ellefen.baisheng.ui.charmandrankinglist.VideoListFragment;
import com.ellefen.baisheng.ui.follow.FollowFragment;
import com.ellefen.baisheng.ui.homepage.HomepageFragment;
import com.ellefen.baisheng.ui.main.contract.MainContract;
import com.ellefen.baisheng.ui.main.presenter.MainPresenter;
import com.ellefen.baisheng.ui.message.MessageFragment;
import com.ellefen.baisheng.ui.personalcenter.PersonFragment;
import com.ellefen.baisheng.ui.video.VideoInviteActivity;
import com.ellefen.baisheng.ui.video.VideoInviteActivity2;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.NotificationHelper;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 主界面：首页、关注、视频广场、消息、我的 五个标签
 */
public class MainActivity extends BaseAppCompatActivity implements MainContract.MainView, View.OnClickListener {
    /**
     * Indexes into tabIds and fragments; they must match the order of that array.
     */
    private static final int TAB_MESSAGE = 3;
    private static final int TAB_PERSON = 4;

    /**
     * Static, so isNotRunning can be asked without an instance; initView sets it and onDestroy
     * clears it.
     */
    private static boolean running;

    /**
     * This order fixes the index used by fragments, tabs and currentIndex: 0 home, 1 follow, 2
     * square, 3 message, 4 person.
     */
    private final int[] tabIds = {R.id.main_tab_home, R.id.main_tab_follow, R.id.main_tab_square,
            R.id.main_tab_message, R.id.main_tab_person};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    private TextView[] tabs = new TextView[tabIds.length];
    /**
     * Stays -1 until the first switchTab, so that first call has nothing to hide.
     */
    private int currentIndex = -1;
    private TextView tvBadge;
    private TextView tvVip;

    public static boolean isNotRunning() {
        return !running;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.main_root);
    }

    @Override
    protected void initView() {
        running = true;
        tvBadge = findViewById(R.id.main_tv_badge);
        tvVip = findViewById(R.id.main_tv_vip);
        for (int i = 0; i < tabIds.length; i++) {
            tabs[i] = findViewById(tabIds[i]);
        }
        fragments[0] = new HomepageFragment();
        fragments[1] = new FollowFragment();
        fragments[2] = new VideoListFragment();
        fragments[TAB_MESSAGE] = new MessageFragment();
        fragments[TAB_PERSON] = new PersonFragment();
        // 消息页在启动时就加入（隐藏），未读数、后台通知和聊天消息里的视频邀请由它的 MessagePresenter 处理
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragments[TAB_MESSAGE])
                .hide(fragments[TAB_MESSAGE]).commitAllowingStateLoss();
        // Opens the home tab; because currentIndex is still -1, nothing is hidden.
        switchTab(0);
    }

    @Override
    protected void initListeners() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        MainPresenter presenter = new MainPresenter(this);
        presenter.loadUserInfo();
        if (UserPreference.isMale()) {
            presenter.loadCallVideo();
        }
        showInvite(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles an invite intent delivered to the activity when it is already running, so a
        // notification tap can reuse this instance.
        showInvite(intent);
    }

    /**
     * 点击视频邀请通知后重新打开邀请界面
     */
    private void showInvite(Intent intent) {
        // Reads the same extra key that the RingtoneEvent handler puts on its notification intent.
        VideoInviteParams params = intent.getParcelableExtra("intent_key_main_parcelable");
        if (params != null) {
            // A missing boolean extra defaults to true and picks VideoInviteActivity; false picks
            // VideoInviteActivity2.
            boolean first = intent.getBooleanExtra("inviteActivity", true);
            LaunchHelper.getInstance().launch(this, first ? VideoInviteActivity.class : VideoInviteActivity2.class, params);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                // Tapping the tab that is already selected never switches. On home it posts
                // SearchEvent, on person it posts RefreshEvent, and on the other tabs it does
                // nothing.
                if (i == currentIndex) {
                    if (i == 0) {
                        EventBus.getDefault().post(new SearchEvent());
                    } else if (i == TAB_PERSON) {
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                } else {
                    switchTab(i);
                }
            }
        }
    }

    private void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        // Fragments are added once and afterwards only shown or hidden, so each keeps its state
        // across switches. The message fragment was added in initView and is only shown here.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_container, fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after state has been saved, for
        // example when an event arrives while the activity is in the background; such a change may
        // not be restored.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        // Selected state and text color are reset for every tab, so exactly one is highlighted.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.main_color : R.color.text_light));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String msg) {
        SnackBarUtil.showShort(getRootView(), msg);
    }

    @Override
    public void showVip() {
        tvVip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchUsers(List<SearchUser> searchUserList) {
        // The greeting dialog opens only for male users, with a non-empty list, and while the
        // activity is not finishing.
        if (UserPreference.isMale() && searchUserList != null && !searchUserList.isEmpty() && !isFinishing()) {
            DialogHelper.showSayHelloDialog(this, searchUserList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadMsgChangedEvent event) {
        int count = event.getUnread();
        tvBadge.setText(String.valueOf(count));
        // The badge text always shows the count, but the badge is hidden when the count is 0 or
        // less.
        tvBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnReadMsgEvent event) {
        // Unlike a tap, this switches even when the message tab is already current.
        switchTab(TAB_MESSAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        switchTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NettyMessage message) {
        showInvitePopup(true);
    }

    /**
     * 锁屏（vivo）或在桌面（oppo）时邀请界面出不来：响铃并发通知，点击通知经NotificationClickReceiver回到邀请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RingtoneEvent event) {
        // Nothing happens unless the event asks to ring.
        if (event.isRing()) {
            VideoInviteParams params = event.getParams();
            CommonUtil.playStartMusic();
            // A callType of 1 picks the voice wording; any other value picks the video wording.
            String ticker = params.nickname + (params.callType == 1 ? " 邀请您一起语音..." : " 邀请您一起视频...");
            Intent intent = new Intent(this, NotificationClickReceiver.class);
            intent.putExtra("intent_key_main_parcelable", params);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
            // request code, so the latest invite's parameters are the ones delivered.
            NotificationHelper.getInstance(this).setTicker(params.nickname).setIcon(R.mipmap.ic_launcher)
                    .setTitle(params.nickname).setMessage(ticker).setTime(System.currentTimeMillis())
                    .setDefaults().setPendingIntentBroadcast(0, intent, PendingIntent.FLAG_UPDATE_CURRENT, true).notify(100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseRingtoneEvent event) {
        if (event.isClose()) {
            CommonUtil.stopStartMusic();
        }
    }

    /**
     * With no thread mode, EventBus calls these on the posting thread, and finish runs there.
     */
    @Subscribe
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(SingleLoginFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so isNotRunning reports true from this point on.
        running = false;
        super.onDestroy();
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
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
