/*
 * Sends the old, new and confirmation passwords to the server in one request. On success it stores
 * the new password locally, shows a toast and closes. On failure it shows a snackbar on the root
 * view.
 */
package com.ellefen.baisheng.ui.register;

import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.ChangePassword;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.SnackBarUtil;
import com.ellarex.library.util.ToastUtil;

/**
 * 修改密码；成功后保存新密码供自动登录使用
 */
public class ChangePasswordActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private EditText etOld;
    private EditText etNew;
    private EditText etConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.change_pwd_root);
    }

    @Override
    protected void initView() {
        etOld = findViewById(R.id.change_pwd_et_old);
        etNew = findViewById(R.id.change_pwd_et_new);
        etConfirm = findViewById(R.id.change_pwd_et_confirm);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.change_pwd_iv_back).setOnClickListener(this);
        findViewById(R.id.change_pwd_btn_submit).setOnClickListener(this);
    }

    /**
     * Nothing to load; the screen works only from what the user types.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_pwd_iv_back) {
            finish();
            return;
        }
        // Captured once as final, so the stored value is exactly the one sent even if the field
        // changes while the request runs.
        final String newPwd = etNew.getText().toString().trim();
        // All three fields are trimmed, so leading or trailing spaces never reach the server.
        ApiClient.changePassword(etOld.getText().toString().trim(), newPwd, etConfirm.getText().toString().trim(),
                new ApiCallback<ChangePassword>() {
                    @Override
                    public void onSuccess(ChangePassword result, boolean empty) {
                        // Written only on success, so a failed change leaves the previously stored
                        // password in place.
                        UserPreference.setPassword(newPwd);
                        ToastUtil.showShortToast(ChangePasswordActivity.this, getString(R.string.change_pwd_success));
                        finish();
                    }

                    @Override
                    public void onFailed(String msg, boolean noNetwork) {
                        // The server's message is not shown. The text only tells a network error
                        // apart from any other failure.
                        SnackBarUtil.showShort(getRootView(), getString(noNetwork ? R.string.tip_network_error : R.string.change_pwd_fail));
                    }
                });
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
        return false;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
