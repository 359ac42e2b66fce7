/*
 * Entry screen for a user without an account. Tapping a gender runs three requests in order:
 * nickname, then registration with that nickname, then login with the returned credentials. On
 * success it moves on to the profile-completion screen. One loading dialog covers the whole chain
 * and is hidden by the final success or by showError at any failing step. The screen also links to
 * login and the user agreement, and it closes on a FinishEvent.
 */
package com.ellefen.baisheng.ui.register;

import android.os.Parcelable;
import android.view.View;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.base.CommonWebActivity;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.Login;
import com.ellefen.baisheng.data.model.NickName;
import com.ellefen.baisheng.data.model.Register;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.FinishEvent;
import com.ellefen.baisheng.invite.WebParams;
import com.ellefen.baisheng.ui.login.LoginActivity;
import com.ellarex.library.dialog.LoadingDialog;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首次使用：选择性别即注册（随机昵称，年龄待完善）并登录，然后完善资料
 */
public class FirstPageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_page;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.first_page_root);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.first_page_btn_male).setOnClickListener(this);
        findViewById(R.id.first_page_btn_female).setOnClickListener(this);
        findViewById(R.id.first_page_tv_login).setOnClickListener(this);
        findViewById(R.id.first_page_tv_agreement).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.first_page_tv_login) {
            // launchFinish closes this screen on the way to login.
            LaunchHelper.getInstance().launchFinish(this, LoginActivity.class);
        } else if (id == R.id.first_page_tv_agreement) {
            LaunchHelper.getInstance().launch(this, CommonWebActivity.class,
                    new WebParams(getString(R.string.user_agreement), "http://app.example/xy/user_terms.jsp?App=探乐约会", false));
        } else {
            // Every other listened view is a gender button, so male is true only for the male
            // button and the female button registers a female account.
            register(id == R.id.first_page_btn_male);
        }
    }

    private void register(final boolean male) {
        LoadingDialog.show(getSupportFragmentManager());
        ApiClient.getNickName(new ApiCallback<NickName>() {
            @Override
            public void onSuccess(NickName result, boolean empty) {
                // The nickname from the first request becomes the new account's nickname, which is
                // why registration waits for it.
                ApiClient.register(result.getNickName(), male, "0", new ApiCallback<Register>() {
                    @Override
                    public void onSuccess(Register register, boolean empty) {
                        // The server creates the account and password, so the app logs in with the
                        // credentials it returns.
                        login(register.getAccount(), register.getPassword());
                    }

                    @Override
                    public void onFailed(String msg, boolean noNetwork) {
                        showError(msg, noNetwork);
                    }
                });
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                showError(msg, noNetwork);
            }
        });
    }

    private void login(String account, final String password) {
        ApiClient.login(account, password, new ApiCallback<Login>() {
            @Override
            public void onSuccess(Login result, boolean empty) {
                LoadingDialog.hide();
                // The password comes from the register result, because the login result is saved
                // together with it.
                LoginActivity.saveLogin(result, password);
                // the new account has not completed its profile yet
                UserPreference.setRegisterSign(false);
                // launchFinish removes this screen, so back from profile completion does not
                // return to the gender choice.
                LaunchHelper.getInstance().launchFinish(FirstPageActivity.this, CompleteInfoActivity.class);
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                showError(msg, noNetwork);
            }
        });
    }

    private void showError(String msg, boolean noNetwork) {
        LoadingDialog.hide();
        // A null server message is treated like a missing network and shows the network tip.
        SnackBarUtil.showShort(getRootView(), noNetwork || msg == null ? getString(R.string.tip_network_error) : msg);
    }

    /**
     * Closes this screen when another screen posts FinishEvent. isEventBusEnabled returns true to
     * go with this handler.
     */
    @Subscribe
    public void onEvent(FinishEvent event) {
        finish();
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
