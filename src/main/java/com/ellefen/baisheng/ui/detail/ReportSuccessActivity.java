/*
 * Confirmation screen shown after a report is sent. It only loads its layout and closes on either
 * the back icon or the OK button.
 */
package com.ellefen.baisheng.ui.detail;

import android.os.Parcelable;
import android.view.View;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellarex.library.net.NetUtil;

/**
 * 举报已提交
 */
public class ReportSuccessActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_success;
    }

    @Override
    protected View getRootView() {
        // No root view is given, and nothing in this screen shows a snackbar.
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.report_success_iv_back).setOnClickListener(this);
        findViewById(R.id.report_success_btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both registered views lead here, and either one simply finishes the activity.
        finish();
    }

    @Override
    protected void initData() {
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
        // There are no EventBus subscribers here.
        return false;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
