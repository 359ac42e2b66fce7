/*
 * Lets the user pick one reason for reporting the user whose id arrives in ReportParams. The id
 * and the reason number then go to ReportPresenter, and results come back through onResult as a
 * snackbar.
 */
package com.ellefen.baisheng.ui.detail;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.RadioGroup;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.invite.ReportParams;
import com.ellefen.baisheng.ui.detail.contract.ItemContract;
import com.ellefen.baisheng.ui.detail.profile.ReportPresenter;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.SnackBarUtil;

/**
 * 举报：选择一个原因后提交，原因编号为所选项序号（从1开始）
 */
public class ReportActivity extends BaseAppCompatActivity implements ItemContract.ItemView, View.OnClickListener {
    private ReportPresenter presenter;
    private String userId;
    private RadioGroup rgReason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.report_root);
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
        // The reported user's id comes only from the received ReportParams.
        userId = ((ReportParams) parcelable).userId;
    }

    @Override
    protected void initView() {
        rgReason = findViewById(R.id.report_rg_reason);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.report_iv_back).setOnClickListener(this);
        findViewById(R.id.report_btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter = new ReportPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.report_iv_back) {
            finish();
            return;
        }
        // Only back and submit carry this listener, so reaching here means submit was tapped.
        int checked = rgReason.getCheckedRadioButtonId();
        // With nothing checked, the user is prompted and nothing is sent.
        if (checked == View.NO_ID) {
            onResult(getString(R.string.report_choose_reason));
        } else {
            // indexOfChild counts every child of the group, so the third child gives "3". Any
            // non-button child placed before the options would shift these numbers.
            presenter.reportUser(userId, String.valueOf(rgReason.indexOfChild(findViewById(checked)) + 1));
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
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Nothing in this screen subscribes to EventBus.
        return false;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
