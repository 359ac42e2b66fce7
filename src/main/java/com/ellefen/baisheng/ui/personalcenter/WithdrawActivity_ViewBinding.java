/*
 * Fills and clears the view fields of WithdrawActivity in the ButterKnife way. The constructor
 * looks up each field's view under source by its ID, casts it to the field's type and assigns it
 * straight into the activity's package-private fields, which is why those fields are not private.
 * unbind nulls the same fields and drops the target, so the activity no longer holds the views
 * after it.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

/**
 * 提现
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private WithdrawActivity target;

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is missing under source or the view has
        // another type, and it uses the quoted field name in that error. All fourteen @BindView
        // fields of the activity are set here in one pass.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
        target.rl_weixin_tixian = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_rl_weixin_tixian, "field 'rl_weixin_tixian'", RelativeLayout.class);
        target.rl_bank_tixian = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_rl_bank_tixian, "field 'rl_bank_tixian'", RelativeLayout.class);
        target.rl_alipay_tixian = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_rl_alipay_tixian, "field 'rl_alipay_tixian'", RelativeLayout.class);
        target.rl_alipay_info = Utils.findRequiredViewAsType(source, R.id.rl_alipay_info, "field 'rl_alipay_info'", RelativeLayout.class);
        target.rl_wechat_info = Utils.findRequiredViewAsType(source, R.id.rl_wechat_info, "field 'rl_wechat_info'", RelativeLayout.class);

        target.iv_weixin_selected = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_iv_weixin, "field 'iv_weixin_selected'", ImageView.class);
        target.iv_alipay_selected = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_iv_alipay, "field 'iv_alipay_selected'", ImageView.class);

        target.tv_weixin_detail = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_tv_weixin_detail, "field 'tv_weixin_detail'", TextView.class);
        target.tv_alipay_detail = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_tv_alipay_detail, "field 'tv_alipay_detail'", TextView.class);
        target.tv_start_tixian = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_tv_tixian_start, "field 'tv_start_tixian'", TextView.class);
        target.et_tixianmoney = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_et_tixian_money, "field 'et_tixianmoney'", EditText.class);
        target.tv_tixian_detail = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_tv_tixian_detail, "field 'tv_tixian_detail'", TextView.class);
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.withdraw_activity_tv_explain, "field 'tv_explain'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second call throws, because the first call set target to null. The local copy lets the
        // field be cleared before the views are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.rl_weixin_tixian = null;
        target.rl_bank_tixian = null;
        target.rl_alipay_tixian = null;
        target.rl_alipay_info = null;
        target.rl_wechat_info = null;

        target.iv_weixin_selected = null;
        target.iv_alipay_selected = null;

        target.tv_weixin_detail = null;
        target.tv_alipay_detail = null;
        target.tv_start_tixian = null;
        target.et_tixianmoney = null;
        target.tv_tixian_detail = null;
        target.tv_explain = null;
    }
}
