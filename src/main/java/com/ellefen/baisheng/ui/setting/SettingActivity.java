/*
 * Settings screen that wires each row to an action and leaves the loading, saving and logout work
 * to SettingPresenter. initView creates the presenter, which the switch listener from initData and
 * the load calls in initListeners then use, so initView has to run before both. Loaded values come
 * back through the SettingContract.SettingView methods, which write into the bound views or show a
 * snackbar or dialog. A Handler turns message 1 into showing the invite popup and message 2 into
 * dismissing it. Both the TimeUtil check at start-up and each NettyMessage event feed that
 * Handler. An unread-messages banner is set up once from the stored count.
 */
package com.ellefen.baisheng.ui.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.base.CommonWebActivity;
import com.ellefen.baisheng.invite.WebParams;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.data.model.NettyMessage;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.event.UnReadMsgEvent;
import com.ellefen.baisheng.ui.dialog.DialogUtils;
import com.ellefen.baisheng.ui.dialog.EditDoubleButtonListener;
import com.ellefen.baisheng.ui.register.ChangePasswordActivity;
import com.ellarex.library.dialog.AlertDialog;
import com.ellarex.library.dialog.OnDialogClickListener;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseAppCompatActivity implements View.OnClickListener,
        SettingContract.SettingView {
    /**
     * Created in initView and used by the switch listener, the clear-cache and logout clicks and
     * the three load calls.
     */
    private SettingPresenter presenter;
    @BindView(R.id.setting_root)
    LinearLayout mLlRoot;
    @BindView(R.id.setting_switch)
    Switch mSwitch;
    @BindView(R.id.setting_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.setting_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.setting_logout)
    TextView mBtnLogout;
    @BindView(R.id.setting_activity_rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.setting_about_us)
    RelativeLayout rl_about_us;
    @BindView(R.id.setting_rl_advice)
    RelativeLayout rl_advice;
    @BindView(R.id.setting_rl_privacy)
    RelativeLayout rl_privacy;
    @BindView(R.id.setting_rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.setting_rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.tv_unread_info)
    TextView tvUnreadInfo;
    @BindView(R.id.iv_unread_exit)
    ImageView ivUnreadExit;
    @BindView(R.id.ll_unread_info)
    LinearLayout llUnreadInfo;

    @Override
    protected void initView() {
        presenter = new SettingPresenter(this);
        // The branches are exclusive: a true check queues message 1 (show popup), a false one
        // queues message 2 (dismiss). Sending through the handler means the popup work runs when
        // the queued message is handled, not inside initView.
        if (TimeUtil.isYejiaoRecent()) {
            handler.sendEmptyMessage(1);
        } else if (!TimeUtil.isYejiaoRecent()) {
            handler.sendEmptyMessage(2);
        }
        showUnreadInfo();
    }

    /**
     * Maps message codes to popup actions and ignores any other code; built without a Looper
     * argument, so it handles messages on the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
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

    @Override
    protected void initData() {
        // Each toggle goes to updateStatus, which returns early when the new value matches the
        // stored status. So when loadSwitchState sets the switch to the stored value, any callback
        // this fires sends no request.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.updateStatus(isChecked);
            }
        });
        mRlClearCache.setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_advice.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_change_password.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
        rl_user.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // Each load reads local data and hands it back through setSwitchChecked, setCacheSize and
        // showVersion; showVersion here discards the value.
        presenter.loadSwitchState();
        presenter.loadCacheSize();
        presenter.loadVersion();
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_about_us:
                LaunchHelper.getInstance().launch(activityContext, AbuoutUsActivity.class);
                break;
            case R.id.setting_activity_rl_back:
                // Before closing, the register sign is set to true only when both the stored
                // account and password are non-empty; otherwise it is left unchanged.
                String register_account = UserPreference.getAccount();
                String register_password = UserPreference.getPassword();
                if (!TextUtils.isEmpty(register_account) && !TextUtils.isEmpty(register_password)) {
                    UserPreference.setRegisterSign(true);
                }
                finish();
                break;
            case R.id.setting_clear_cache:
                presenter.clearCache();
                break;
            case R.id.setting_logout:
                // Asks for a typed code before logging out; cancelling does nothing.
                DialogUtils.showEditDoubleBtnDialog(getSupportFragmentManager(),
                        "输入口令",
                        "请输入口令",
                        activityContext.getString(R.string.setting_true),
                        activityContext.getString(R.string.cancel),
                        true,
                        new EditDoubleButtonListener() {
                            @Override
                            public void onConfirm(View view, String result) {
                                // Only an exact, case-sensitive match starts logout. trim is used
                                // just for the blank check, so a code typed with spaces around it
                                // is refused.
                                if (!TextUtils.isEmpty(result.trim()) && result.equals("LOGOUT_CODE_PLACEHOLDER")) {
                                    //退出登录
                                    presenter.logout();
                                }
                            }

                            @Override
                            public void onCancel(View view) {

                            }
                        });
                break;
            case R.id.setting_rl_advice:
                LaunchHelper.getInstance().launch(activityContext, AdviceActivity.class);
                break;
            case R.id.setting_rl_change_password:
                LaunchHelper.getInstance().launch(activityContext, ChangePasswordActivity.class);
                break;
            case R.id.setting_rl_privacy:
                // Both agreement rows open the shared web screen with a string-resource title and
                // a fixed page address.
                LaunchHelper.getInstance().launch(this, CommonWebActivity.class,
                        new WebParams(getString(R.string.privacy_agreement), "http://app.example/xy/privacy.jsp?App=探乐约会", false));
                break;
            case R.id.setting_rl_user:
                LaunchHelper.getInstance().launch(this, CommonWebActivity.class,
                        new WebParams(getString(R.string.user_agreement), "http://app.example/xy/user_terms.jsp?App=探乐约会", false));

                break;
        }
    }

    @Override
    public Context getContext() {
        return activityContext;
    }

    @Override
    protected View getRootView() {
        return mLlRoot;
    }

    @Override
    public void onResult(String msg) {
        SnackBarUtil.showShort(mLlRoot, msg);
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    @Override
    public void setCacheSize(String size) {
        // Appending "" turns a null size into the text "null".
        mTvCacheSize.setText(size + "");
    }

    @Override
    public void showDialog(String content, OnDialogClickListener listener) {
        // Confirmation dialog with the alert title and the positive and negative button strings;
        // clearCache supplies the listener that acts on the choice.
        AlertDialog.show(getSupportFragmentManager(), getString(R.string.alert),
                content, getString(R.string.positive), getString(R.string.negative),
                listener);
    }

    @Subscribe
    public void onEvent(SingleLoginFinishEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(NettyMessage msg){
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void showInvitePopup(boolean add) {
        super.showInvitePopup(add);
    }

    @Override
    protected void dismissPopup() {
        super.dismissPopup();
    }

    @Override
    public void showVersion(String versionName) {
    }

    @Override
    protected void onNetDisconnected() {

    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType type) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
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
     * Shows the banner only for a positive stored count. For a count of 3 the text contains 3;
     * zero or a negative value hides it. Tapping the text posts UnReadMsgEvent and closes this
     * screen. The close icon only hides the banner and leaves the stored count unchanged.
     */
    private void showUnreadInfo() {
        int msgNum = UserPreference.getUnreadMsgNum();
        if (msgNum > 0) {
            llUnreadInfo.setVisibility(View.VISIBLE);
            tvUnreadInfo.setText("你有" + msgNum + "条未读消息，请查看");
            tvUnreadInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new UnReadMsgEvent());
                    SettingActivity.this.finish();
                }
            });
            ivUnreadExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llUnreadInfo.setVisibility(View.GONE);
                }
            });
        } else {
            llUnreadInfo.setVisibility(View.GONE);
        }
    }
}
