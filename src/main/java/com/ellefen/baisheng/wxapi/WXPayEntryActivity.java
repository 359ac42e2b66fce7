/*
 * Shows a payment-failed dialog as soon as the activity is created, and stays open only until a
 * FinishWxActivity event arrives.
 */
package com.ellefen.baisheng.wxapi;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ellefen.baisheng.common.DialogHelper;
import com.ellefen.baisheng.event.FinishWxActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信支付结果页。微信支付SDK不可用，订单(orderInf)不会被支付，按未支付显示支付失败；
 * 结果对话框关闭时发出FinishWxActivity，本页随之关闭
 */
public class WXPayEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the dialog is shown, so the closing event cannot be missed.
        EventBus.getDefault().register(this);
        DialogHelper.showPayFailedDialog(this, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishWxActivity event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
