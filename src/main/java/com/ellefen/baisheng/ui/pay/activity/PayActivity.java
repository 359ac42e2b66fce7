/*
 * Lets the user pay for an order by Alipay or WeChat. The order arrives as a PayParams parcel
 * whose id, price and type fill the header. A tap on a pay row asks the server for pay data
 * through ApiClient. Alipay data goes to AlipayManager, and WeChat data goes either to
 * WXPayEntryActivity or to an H5 page loaded in the embedded WebView. The H5 path shows a result
 * dialog over the page, and the tap handler, the callbacks and that dialog share wxPayPending so
 * only one WeChat request runs at a time. The paid flag, set by a PaySuccessEvent, decides whether
 * leaving asks for confirmation first.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragmentActivity;
import com.ellefen.baisheng.invite.PayParams;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.AlipayInfo;
import com.ellefen.baisheng.data.model.WeChatInfo;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.PaySuccessEvent;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.ui.dialog.DialogUtils;
import com.ellefen.baisheng.ui.dialog.DoubleButtonListener;
import com.ellefen.baisheng.ui.pay.alipay.AlipayManager;
import com.ellefen.baisheng.wxapi.WXPayEntryActivity;
import com.ellarex.library.dialog.LoadingDialog;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.pay_activity_rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.pay_activity_rl_wx_pay)
    RelativeLayout rl_wxpay;
    @BindView(R.id.pay_activity_rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.pay_activity_tv_purchase_product)
    TextView tv_service;
    @BindView(R.id.pay_activity_tv_purchase_money)
    TextView tv_money;
    @BindView(R.id.wv_pay_h5)
    WebView webView;
    @BindView(R.id.tv_alipay_present)
    TextView  tv_alipay_present;
    /**
     * Empty until onParcelableReceived copies the order id; both pay requests send whatever value
     * it holds at tap time.
     */
    private String orderId = "";//订单hao
    /**
     * Starts false and only turns true on a PaySuccessEvent; while false, both back paths show the
     * cancel dialog instead of closing.
     */
    private boolean paid = false;
    private PayParams payParams;
    private TextView wechatSuccessView;
    private TextView wechatFailureView;
    /**
     * Replaced by initPayDialog on each H5 navigation; the dialog button cases in onClick use it,
     * and those views exist only once it has been built.
     */
    AlertDialog payDialog;
    /**
     * 0 means no WeChat request is in flight. It is set to 1 on tap so repeated taps send nothing,
     * and reset to 0 when the answer comes, except for an H5 page, whose result dialog resets it
     * by its failure button or by back.
     */
    private int wxPayPending = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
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
    protected View getRootView() {
        return null;
    }

    /**
     * Casts the parcel to PayParams, so a parcel of another type throws here. The product line is
     * the buy string, then the service name, then a suffix by type: 2 adds "VIP", 1 the gift unit
     * string and 3 the key string. Any other type leaves the text as the layout set it. For type 2
     * and service name Gold, the line reads the buy string followed by GoldVIP.
     */
    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
        payParams = (PayParams) parcelable;
        orderId = payParams.orderId;
        tv_money.setText(payParams.price);
        if (payParams.type == 2) {
            tv_service.setText(getString(R.string.buy) + payParams.serviceName + "VIP");
        } else if (payParams.type == 1) {
            tv_service.setText(getString(R.string.buy) + payParams.serviceName + getString(R.string.dialog_unit_ask_gift));
        } else if (payParams.type == 3) {
            tv_service.setText(getString(R.string.buy) + payParams.serviceName + getString(R.string.key));
        }
    }

    /**
     * Reads payParams, which must already be set whenever the Alipay row is shown. The present
     * text is set only for a type 2 order with a non-empty price. Preferences can hide either pay
     * row.
     */
    @Override
    protected void initView() {
        if (UserPreference.isHideWeinxinPay()) {
            rl_wxpay.setVisibility(View.GONE);
        }
        if (UserPreference.isHideAliPay()) {
            rl_alipay.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(payParams.price)) {
                if (payParams.type == 2)
                    tv_alipay_present.setText(payParams.alipayPresent);
            }
        }
    }

    @Override
    protected void initListeners() {
        rl_wxpay.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_activity_rl_alipay:
                // Each tap shows the loader and sends its own request. The loader is hidden on
                // both answers, and a null result ends the flow with nothing shown.
                LoadingDialog.show(getSupportFragmentManager());
                ApiClient.getAlipayOrder(UserPreference.getId(), orderId, new ApiCallback<AlipayInfo>() {
                    @Override
                    public void onSuccess(AlipayInfo result, boolean cached) {
                        LoadingDialog.hide();
                        if (result != null) {
                            // Passes the server's order string together with the product details;
                            // the rest of the Alipay flow is left to AlipayManager.
                            AlipayManager.getInstance().pay(activityContext, result.getAliPayOrder(), payParams.serviceName, payParams.price, payParams.type, payParams.paySource);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean cached) {
                        LoadingDialog.hide();
                    }
                });
                break;
            case R.id.pay_activity_rl_wx_pay:
                // Blocks repeat taps while a request, or an H5 payment opened by one, is still
                // open.
                if (wxPayPending==0) {
                    wxPayPending=1;
                    LoadingDialog.show(getSupportFragmentManager());
                    //微信支付
                    ApiClient.getWeChatPay(UserPreference.getId(), orderId, new ApiCallback<WeChatInfo>() {
                        @Override
                        public void onSuccess(WeChatInfo result, boolean cached) {
                            LoadingDialog.hide();
                            // Only an H5 answer (type "2") keeps the flag at 1, because its dialog
                            // resets it later; a null result or any other type frees the button at
                            // once.
                            if (result == null || !"2".equals(result.getType())) {
                                wxPayPending=0;
                            }
                            if (result != null) {
                                Log.e("weixinpayorder:", "Referer:" + result.getReferer() +
                                        "\ntype:" + result.getType() + "\nweburl:" +
                                        result.getWebUrl() + "\nweixinpayorder:" + result.getWeixinPayOrder() +
                                        "\nAppid:" + result.getAppid()
                                );
                                // A type other than "1" or "2", null included, does nothing beyond
                                // the reset above.
                                String type = result.getType();
                                // Type "1" is app pay: the order info and product details travel
                                // as intent extras to WXPayEntryActivity, which carries out the
                                // payment.
                                if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                                    Intent intent = new Intent(PayActivity.this, WXPayEntryActivity.class);
                                    intent.putExtra("type", payParams.type);
                                    intent.putExtra("serviceName", payParams.serviceName);
                                    intent.putExtra("price", payParams.price);
                                    intent.putExtra("orderInf", result.getWeixinPayOrder());
                                    intent.putExtra("paySource", payParams.paySource);
                                    startActivity(intent);
                                } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                                    // Type "2" loads an H5 page, which needs JavaScript and DOM
                                    // storage. An empty Referer or URL shows a toast, but
                                    // loadH5Pay is still called with those values.
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    webView.getSettings().setDomStorageEnabled(true);
                                    if (TextUtils.isEmpty(result.getReferer())) {
                                        ToastUtil.showLongToast(PayActivity.this, "网络不给力～");
                                    } else if (TextUtils.isEmpty(result.getWebUrl())) {
                                        ToastUtil.showLongToast(PayActivity.this, "网络不给力～");
                                    }
                                    loadH5Pay(result.getReferer(), result.getWebUrl());
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean cached) {
                            LoadingDialog.hide();
                            wxPayPending=0;
                        }
                    });
                }
                break;
            case R.id.pay_activity_rl_back:
                // Same rule as the back key in onKeyDown.
                if (!paid) {
                    showCancelPayDialog();
                } else {
                    finish();
                }
                break;
            // These two ids belong to views inside payDialog, which reach onClick because
            // initPayDialog registers this activity as their listener. Success closes the screen
            // without resetting wxPayPending; failure frees the WeChat button and leaves the page
            // open.
            case R.id.tv_wechat_success:
                payDialog.dismiss();
                finish();
                break;
            case R.id.tv_wechat_failure:
                wxPayPending=0;
                payDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showCancelPayDialog() {
        // Only the second button, handled in onCancel, closes the screen; onConfirm has an empty
        // body.
        DialogUtils.showPayDoubleBtnDialog(getSupportFragmentManager(), "确认取消支付", "您的订单在5分钟内未支付将被取消，请尽快完成支付", "继续支付", "确认离开", false, new
                DoubleButtonListener() {
                    @Override
                    public void onConfirm(View v) {

                    }

                    @Override
                    public void onCancel(View v) {
                        finish();
                    }
                });
    }

    @Subscribe
    public void onEvent(SingleLoginFinishEvent event) {
        finish();
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {

    }

    @Override
    protected void onNetDisconnected() {

    }

    /**
     * Back shows the cancel dialog until paid, then finishes. Every key, back included, returns
     * false, and super is never called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!paid) {
                showCancelPayDialog();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Marks the order paid so that later back presses close the screen at once.
     */
    @Subscribe
    public void onEvent(PaySuccessEvent paySuccessEvent) {
        paid = true;
    }

    /**
     * Sends the server's Referer header with the first load; the client set below repeats that
     * header when the page moves on to the payment gateway.
     */
    private void loadH5Pay(final String referer, String webUrl) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", referer);
        webView.loadUrl(webUrl, extraHeaders);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    initPayDialog();
                    payDialog.show();
                    Display display = PayActivity.this.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = payDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                    // The cast truncates, so the dialog takes three quarters of the display width
                    // rounded down: a 1081 px display gives 810 px.
                    int width = (int) (display.getWidth() * (0.75));
                    lp.width = width;
                    payDialog.getWindow().setAttributes(lp);
                    if (url.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("https://wx.tenpay.com")) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", referer);
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so the page stops at that point instead
                // of proceeding.
                handler.cancel();
            }
        });
    }

    /**
     * Builds a fresh dialog on each call and replaces payDialog. Back can dismiss it, and so
     * re-enables the WeChat button like the failure button, but a touch outside cannot.
     */
    private void initPayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_wechat_h5_pay, null);
        wechatSuccessView = (TextView) contentView.findViewById(R.id.tv_wechat_success);
        wechatFailureView = (TextView) contentView.findViewById(R.id.tv_wechat_failure);
        // The views are new on each build, so both listeners are wired again every time.
        wechatSuccessView.setOnClickListener(this);
        wechatFailureView.setOnClickListener(this);

        builder.setView(contentView);
        payDialog = builder.create();

        payDialog.setCancelable(true);
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.setOnCancelListener(dialog -> wxPayPending = 0);
    }
}
