/*
 * Binds each PayActivity view field to its view in the inflated layout by id, and clears the
 * fields again on unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or its
 * view has another type, so every field is set once the constructor returns.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message thrown when the view is missing.
    target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.pay_activity_rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    target.rl_wxpay = Utils.findRequiredViewAsType(source, R.id.pay_activity_rl_wx_pay, "field 'rl_wxpay'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.pay_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.pay_activity_tv_purchase_product, "field 'tv_service'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.pay_activity_tv_purchase_money, "field 'tv_money'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_pay_h5, "field 'webView'", WebView.class);
    target.tv_alipay_present = Utils.findRequiredViewAsType(source, R.id.tv_alipay_present, "field 'tv_alipay_present'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_alipay = null;
    target.rl_wxpay = null;
    target.rl_back = null;
    target.tv_service = null;
    target.tv_money = null;
    target.webView = null;
    target.tv_alipay_present = null;
  }
}
