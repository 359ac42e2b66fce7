/*
 * Collects feedback text and a contact, trims both and sends them through SettingPresenter. Result
 * messages appear as snackbars on the decor view. The screen closes only when an AdviceEvent
 * arrives, so it stays open after a rejected send. It implements the whole settings view contract
 * but uses only getContext and onResult.
 */
package com.ellefen.baisheng.ui.setting;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.event.AdviceEvent;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellarex.library.dialog.OnDialogClickListener;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * Feedback form: the content and a contact go to SettingPresenter.sendAdvice; the screen closes
 * on the AdviceEvent the presenter posts after the server accepted it.
 */
public class AdviceActivity extends BaseAppCompatActivity<Parcelable> implements SettingContract.SettingView {

    private EditText etContent;
    private EditText etContact;
    private SettingPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected View getRootView() {
        // The root is null, which is why onResult anchors its snackbar on the window's decor view.
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.media_top_bar_title)).setText(R.string.advice_title);
        etContent = findViewById(R.id.advice_et_content);
        etContact = findViewById(R.id.advice_et_contact);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.media_top_bar_back).setOnClickListener(v -> finish());
        // The presenter is read at click time, so it only needs to exist before the first tap, not
        // when the listener is set.
        findViewById(R.id.advice_btn_submit).setOnClickListener(v ->
                presenter.sendAdvice(etContent.getText().toString().trim(), etContact.getText().toString().trim()));
    }

    @Override
    protected void initData() {
        // Created here with this screen as its view.
        presenter = new SettingPresenter(this);
    }

    /**
     * Only delivered because isEventBusEnabled returns true below.
     */
    @Subscribe
    public void onEvent(AdviceEvent event) {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String result) {
        SnackBarUtil.showShort(getWindow().getDecorView(), result);
    }

    /**
     * Settings-screen callbacks with no counterpart on this form are left empty.
     */
    @Override
    public void setSwitchChecked(boolean checked) {
    }

    @Override
    public void setCacheSize(String size) {
    }

    @Override
    public void showDialog(String content, OnDialogClickListener listener) {
    }

    @Override
    public void showVersion(String versionName) {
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
