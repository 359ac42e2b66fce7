/*
 * Lets the host edit video and voice prices and send mass video or voice call invites. initData
 * creates a CountdownPresenter and asks it for both countdowns. The presenter answers through
 * startVideoCountdown and startVoiceCountdown, which disable the matching button and run a
 * one-second timer that enables it again at the end. Save goes to the presenter only when neither
 * price is empty. The two timers are kept in fields so a new countdown replaces the old one and
 * onDestroy can stop both.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.params.PriceParams;
import com.ellefen.baisheng.ui.personalcenter.contract.MediaView;
import com.ellefen.baisheng.ui.personalcenter.presenter.CountdownPresenter;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

/**
 * The host's video and voice call prices, and the mass video/voice invite buttons, each locked
 * while the server's countdown for it runs.
 */
public class SetPriceActivity extends BaseAppCompatActivity<PriceParams> implements MediaView.MediaActions {

    private EditText etVideoPrice;
    private EditText etVoicePrice;
    private TextView tvMassVideo;
    private TextView tvMassVoice;
    /**
     * May be null; initView then leaves both price fields empty.
     */
    private PriceParams priceParams;
    private CountdownPresenter presenter;
    private CountDownTimer videoTimer;
    private CountDownTimer voiceTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_price;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.set_price_ll_root);
    }

    @Override
    protected void onParcelableReceived(PriceParams params) {
        priceParams = params;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.media_top_bar_title)).setText(R.string.set_price_title);
        etVideoPrice = findViewById(R.id.set_price_et_video);
        etVoicePrice = findViewById(R.id.set_price_et_voice);
        tvMassVideo = findViewById(R.id.set_price_tv_mass_video);
        tvMassVoice = findViewById(R.id.set_price_tv_mass_voice);
        if (priceParams != null) {
            etVideoPrice.setText(priceParams.price);
            // A voice price of 0 or less leaves the field empty, so save refuses until a price is
            // typed.
            if (priceParams.voicePrice > 0) {
                etVoicePrice.setText(String.valueOf(priceParams.voicePrice));
            }
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.media_top_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.set_price_btn_save).setOnClickListener(v -> {
            // Both prices must be non-empty after trimming; no other check is made here.
            if (TextUtils.isEmpty(getVideoPrice()) || TextUtils.isEmpty(getVoicePrice())) {
                ToastUtil.showShortToast(this, getString(R.string.set_price_empty));
            } else {
                presenter.savePrices();
            }
        });
        tvMassVideo.setOnClickListener(v -> sendMass("1", tvMassVideo));
        tvMassVoice.setOnClickListener(v -> sendMass("2", tvMassVoice));
    }

    private void sendMass(String code, TextView button) {
        // The button is locked right after the request goes out, without waiting for a reply;
        // within this class only a lock timer's onFinish enables it again.
        presenter.sendMassCallMsg(code);
        button.setEnabled(false);
        button.setText(R.string.set_price_mass_sent);
    }

    @Override
    protected void initData() {
        presenter = new CountdownPresenter(this);
        presenter.loadVideoCountdown();
        presenter.loadVoiceCountdown();
    }

    @Override
    protected void onDestroy() {
        // Stops both timers so their ticks no longer update the views of a destroyed screen.
        super.onDestroy();
        if (videoTimer != null) {
            videoTimer.cancel();
        }
        if (voiceTimer != null) {
            voiceTimer.cancel();
        }
    }

    @Override
    public void startVideoCountdown(long countDown) {
        // Cancelling first keeps one timer per button; otherwise the old timer's onFinish would
        // enable the button while the new countdown is still running.
        if (videoTimer != null) {
            videoTimer.cancel();
        }
        videoTimer = lock(tvMassVideo, countDown, R.string.set_price_mass_video);
    }

    @Override
    public void startVoiceCountdown(long countDown) {
        if (voiceTimer != null) {
            voiceTimer.cancel();
        }
        voiceTimer = lock(tvMassVoice, countDown, R.string.set_price_mass_voice);
    }

    /**
     * seconds is in seconds: 65 gives 65000 ms, the first tick shows about 65 seconds left, later
     * ticks count down, and at the end the button comes back with its normal label. A value of 0
     * finishes at once.
     */
    private CountDownTimer lock(final TextView button, long seconds, final int label) {
        button.setEnabled(false);
        return new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 truncates, so 64999 ms shows as 64 seconds.
                button.setText(getString(R.string.set_price_mass_wait, CommonUtil.formatSeconds((int) (millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(label);
            }
        }.start();
    }

    @Override
    public String getVideoPrice() {
        return etVideoPrice.getText().toString().trim();
    }

    @Override
    public String getVoicePrice() {
        return etVoicePrice.getText().toString().trim();
    }

    @Override
    public void showLoading() {
        showLoading(true, null);
    }

    @Override
    public void hideLoading() {
        showLoading(false, null);
    }

    @Override
    public void onFirstSend() {
        // Only shows a toast; the screen stays open after a save.
        ToastUtil.showShortToast(this, getString(R.string.set_price_saved));
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResult(String result) {
        ToastUtil.showShortToast(this, result);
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
