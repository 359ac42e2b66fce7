/*
 * Static page that sets its title and a version line, and has only a back button.
 */
package com.ellefen.baisheng.ui.setting;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.DeviceUtil;

/**
 * Static about page: logo, app name and version.
 */
public class AbuoutUsActivity extends BaseAppCompatActivity<Parcelable> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected View getRootView() {
        // No root view is needed, since nothing on this page shows a snackbar.
        return null;
    }

    /**
     * The version text fills a format string with DeviceUtil's version name, so the wording lives
     * in resources.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.media_top_bar_title)).setText(R.string.about_us_title);
        ((TextView) findViewById(R.id.about_us_tv_version)).setText(getString(R.string.about_us_version, DeviceUtil.getVersionName(this)));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.media_top_bar_back).setOnClickListener(v -> finish());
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
        return false;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }
}
