/*
 * Shows a fixed withdrawal explanation layout with a back image that closes the screen. It takes
 * no parcel data, loads nothing and does not subscribe to events. Apart from initListeners, every
 * hook is empty or returns a fixed value.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragmentActivity;
import com.ellarex.library.net.NetUtil;

public class WithdrawExplainActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.withdrawexplain_activity_iv_back)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawexplain;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected View getRootView() {
        return null;
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(this);
    }

    /**
     * Only the back image is given this listener, but the id is still checked, so any other view
     * routed here is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.withdrawexplain_activity_iv_back) {
            finish();
        }
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {

    }

    @Override
    protected void onNetDisconnected() {

    }
}
