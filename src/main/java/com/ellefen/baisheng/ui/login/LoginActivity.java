/*
 * Signs the user in with account and password and routes them afterward. A blank field shows a
 * message, and a failed call shows the server or network text. A successful call stores the
 * profile and password, then opens CompleteInfoActivity when the returned age is 0 and
 * MainActivity otherwise. The account field is prefilled from UserPreference, and the notice line
 * shows only when the screen was opened with a CategoryParams of type 1. Forgotten credentials are
 * fetched from the server and shown in a dialog.
 */
package com.ellefen.baisheng.ui.login;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.LoginHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.FindPassword;
import com.ellefen.baisheng.data.model.Login;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.preference.AnchorPreference;
import com.ellefen.baisheng.data.preference.BeanPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.invite.CategoryParams;
import com.ellefen.baisheng.ui.dialog.FindPasswordDialog;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.register.CompleteInfoActivity;
import com.ellefen.baisheng.ui.register.FirstPageActivity;
import com.ellarex.library.dialog.LoadingDialog;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.SnackBarUtil;

/**
 * 账号密码登录；CategoryParams(1) 表示账号在别处登录被挤下线
 */
public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private EditText etAccount;
    private EditText etPassword;
    /**
     * Read by initView to show or hide the notice; true only for a CategoryParams whose type is 1.
     */
    private boolean kickedOut;

    /**
     * 保存登录结果，之后自动登录使用同一账号密码
     */
    public static void saveLogin(Login result, String password) {
        // The base profile and password are always written. Bean and host info are written only
        // when present, and the VIP day count only when its text is non-empty, parsed as an
        // integer.
        UserDetail detail = result.getUserDetail();
        UserPreference.saveUserInfo(detail.getUserBase());
        UserPreference.setPassword(password);
        if (detail.getUserBean() != null) {
            BeanPreference.saveUserBean(detail.getUserBean());
        }
        if (detail.getHostInfo() != null) {
            AnchorPreference.saveHostInfo(detail.getHostInfo());
        }
        if (!TextUtils.isEmpty(detail.getVipDays())) {
            UserPreference.setIsVip(Integer.parseInt(detail.getVipDays()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.login_root);
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
        // Any other Parcelable, or null, fails instanceof and leaves the notice hidden.
        kickedOut = parcelable instanceof CategoryParams && ((CategoryParams) parcelable).type == 1;
    }

    @Override
    protected void initView() {
        etAccount = findViewById(R.id.login_et_account);
        etPassword = findViewById(R.id.login_et_password);
        findViewById(R.id.login_tv_notice).setVisibility(kickedOut ? View.VISIBLE : View.GONE);
        // Prefills the saved account; the password field is left empty.
        etAccount.setText(UserPreference.getAccount());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.login_btn_login).setOnClickListener(this);
        findViewById(R.id.login_tv_forget).setOnClickListener(this);
        findViewById(R.id.login_tv_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_btn_login) {
            // Both fields are trimmed, so input made only of spaces counts as empty and is
            // rejected by login.
            login(etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
        } else if (id == R.id.login_tv_forget) {
            findPassword();
        } else {
            // Any other clicked id, which is the register link, opens FirstPageActivity and
            // finishes this screen.
            LaunchHelper.getInstance().launchFinish(this, FirstPageActivity.class);
        }
    }

    private void login(String account, final String password) {
        if (account.isEmpty() || password.isEmpty()) {
            showMessage(getString(R.string.login_input_empty));
            return;
        }
        // The loading dialog is hidden in both callbacks, so every path after this call closes it.
        LoadingDialog.show(getSupportFragmentManager());
        ApiClient.login(account, password, new ApiCallback<Login>() {
            @Override
            public void onSuccess(Login result, boolean empty) {
                LoadingDialog.hide();
                // Saved before branching, so both destinations find the stored profile.
                saveLogin(result, password);
                // An age of 0 sends the user to CompleteInfoActivity, which skips the register
                // flag and the LoginHelper calls made on the other branch.
                if (result.getUserDetail().getUserBase().getAge() == 0) {
                    LaunchHelper.getInstance().launchFinish(LoginActivity.this, CompleteInfoActivity.class);
                } else {
                    UserPreference.setRegisterSign(true);
                    // onLogin runs before afterLogin, and both run before MainActivity starts.
                    LoginHelper.onLogin();
                    LoginHelper.afterLogin();
                    LaunchHelper.getInstance().launchFinish(LoginActivity.this, MainActivity.class);
                }
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                LoadingDialog.hide();
                showMessage(noNetwork ? getString(R.string.tip_network_error) : msg);
            }
        });
    }

    private void findPassword() {
        ApiClient.findPassword(new ApiCallback<FindPassword>() {
            @Override
            public void onSuccess(FindPassword result, boolean empty) {
                // A successful reply with a null account is reported as a failed lookup.
                if (result.getAccount() == null) {
                    showMessage(getString(R.string.find_pwd_error));
                } else {
                    FindPasswordDialog.show(getString(R.string.login_find_pwd_msg, result.getAccount(), result.getPassword()),
                            getSupportFragmentManager());
                }
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                showMessage(msg);
            }
        });
    }

    private void showMessage(String msg) {
        SnackBarUtil.showShort(getRootView(), msg);
    }

    @Override
    public void onBackPressed() {
        // Records in UserPreference that the user left from the login screen, before the default
        // back handling closes it.
        UserPreference.exitFromLoginView(true);
        super.onBackPressed();
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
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
