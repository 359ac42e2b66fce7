/*
 * Withdrawal screen where the user sees a diamond balance, edits the amount, picks one of two
 * payout rows and submits. handleIntentData takes an IntParcel whose value fills the balance line
 * and the amount field, and onResume refreshes the two account-name labels from UserPreference.
 * onClick routes clicks from the eight bound views: the two selection rows update shared state and
 * icons, the account rows open WithdrawToAlipayActivity, and the submit button checks the stored
 * payee data and then the amount. A passing amount opens WithdrawConfirmDialog, and only its
 * positive button calls submitWithdraw, which calls ApiClient.withdraw and finishes the activity
 * on success.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseTopBarActivity;
import com.ellefen.baisheng.customload.WithdrawConfirmDialog;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.WithdrawBean;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.pay.activity.WithdrawExplainActivity;
import com.ellefen.baisheng.ui.personalcenter.contract.EmptyView;
import com.ellefen.baisheng.ui.personalcenter.presenter.EmptyPresenter;
import com.ellefen.baisheng.ui.video.camera.ToastUtils;
import com.ellarex.library.dialog.OnDialogClickListener;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 *
 */

public class WithdrawActivity extends BaseTopBarActivity implements View.OnClickListener, EmptyView.EmptyActions {

    /**
     * Marks which of the two selection rows is chosen. It is true at start, so handleIntentData
     * marks the rl_weixin_tixian icon, and updatePaymentSelection reads it to swap the two icons.
     */
    private boolean isWeixinSelected = true;
    /**
     * Set to 1 by the rl_weixin_tixian row and to 2 by the rl_alipay_tixian row in onClick.
     */
    private int withdrawType = 1;
    /**
     * Starts as "4"; onClick sets "3" for the rl_weixin_tixian row and "2" for the
     * rl_alipay_tixian row.
     */
    private String withdrawTypeCode = "4";
    private EmptyPresenter presenter;

    @BindView(R.id.withdraw_activity_rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.withdraw_activity_rl_weixin_tixian)
    RelativeLayout rl_weixin_tixian;
    @BindView(R.id.withdraw_activity_rl_bank_tixian)
    RelativeLayout rl_bank_tixian;
    @BindView(R.id.withdraw_activity_rl_alipay_tixian)
    RelativeLayout rl_alipay_tixian;
    @BindView(R.id.rl_alipay_info)
    RelativeLayout rl_alipay_info;
    @BindView(R.id.rl_wechat_info)
    RelativeLayout rl_wechat_info;
    @BindView(R.id.withdraw_activity_iv_weixin)
    ImageView iv_weixin_selected;
    @BindView(R.id.withdraw_activity_iv_alipay)
    ImageView iv_alipay_selected;
    @BindView(R.id.withdraw_activity_tv_weixin_detail)
    TextView tv_weixin_detail;
    @BindView(R.id.withdraw_activity_tv_alipay_detail)
    TextView tv_alipay_detail;
    @BindView(R.id.withdraw_activity_tv_tixian_start)
    TextView tv_start_tixian;
    @BindView(R.id.withdraw_activity_et_tixian_money)
    EditText et_tixianmoney;
    @BindView(R.id.withdraw_activity_tv_tixian_detail)
    TextView tv_tixian_detail;
    @BindView(R.id.withdraw_activity_tv_explain)
    TextView tv_explain;

    /**
     * Parcel from the launching intent; its value is the balance shown and the starting amount.
     */
    private IntParcel withdrawData;
    /**
     * Fetched in initView and used by onTouchEvent to hide the soft keyboard.
     */
    InputMethodManager inputMethodManager;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.person_withdraw);
    }

    @Override
    protected void handleIntentData(Parcelable data) {
        // The cast has no type check, so the data must be an IntParcel, and the views must already
        // be bound because they are used here. Example: value 5000 gives the detail text balance
        // label + "5000" + unit label, fills the field with "5000" and puts the cursor at index 4,
        // after the last digit.
        withdrawData = (IntParcel) data;
        if (isWeixinSelected) {
            iv_weixin_selected.setBackgroundResource(R.drawable.icon_selected);
        }
        tv_tixian_detail.setText(getString(R.string.balance) + withdrawData.value + getString(R.string.withdraw_diamonds_nuit));
        et_tixianmoney.setText(String.valueOf(withdrawData.value));
        et_tixianmoney.setSelection(String.valueOf(withdrawData.value).length());
    }


    @Override
    protected void onNetTypeChanged(NetUtil.NetType type) {

    }

    @Override
    protected void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new EmptyPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPageHide() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the account screen opened from
        // onClick, so names saved there appear. An empty stored name leaves the current label text
        // unchanged.
        if (!TextUtils.isEmpty(UserPreference.getAlipayName())) {
            tv_alipay_detail.setText(UserPreference.getAlipayName());
        }
        if (!TextUtils.isEmpty(UserPreference.getWechatName())) {
            tv_weixin_detail.setText(UserPreference.getWechatName());
        }
    }

    @Override
    protected boolean isTopBarHidden() {
        return true;
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected void bindListeners() {
        rl_back.setOnClickListener(this);
        rl_weixin_tixian.setOnClickListener(this);
        rl_alipay_tixian.setOnClickListener(this);
        tv_start_tixian.setOnClickListener(this);
        rl_alipay_info.setOnClickListener(this);
        rl_wechat_info.setOnClickListener(this);
        rl_bank_tixian.setOnClickListener(this);
        tv_explain.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        if (message.what == 1111) {
            Double withdrawMoney = Double.parseDouble((String) message.obj);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_activity_rl_back:
                finish();
                break;
            case R.id.withdraw_activity_rl_weixin_tixian:
                // The flag is set before updatePaymentSelection because that method reads it to
                // decide which icon is selected.
                isWeixinSelected = true;
                updatePaymentSelection();
                withdrawType = 1;
                withdrawTypeCode = "3";
                break;
            case R.id.withdraw_activity_rl_alipay_tixian:
                isWeixinSelected = false;
                updatePaymentSelection();
                withdrawType = 2;
                withdrawTypeCode = "2";
                break;
            case R.id.withdraw_activity_tv_tixian_start:
                // The five payee values are read from UserPreference and checked in order. The
                // first empty one shows its own centered toast and ends the click before the
                // amount is looked at.
                if (TextUtils.isEmpty(UserPreference.getWithdrawUserName())) {
                    ToastUtils.showCenteredToast(context, "收款用户名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(UserPreference.getWithdrawIdentityCard())) {
                    ToastUtils.showCenteredToast(context, "身份证号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(UserPreference.getWithdrawBankCard())) {
                    ToastUtils.showCenteredToast(context, "收款银行卡号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(UserPreference.getWithdrawBankName())) {
                    ToastUtils.showCenteredToast(context, "收款开户行不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(UserPreference.getWithdrawPhone())) {
                    ToastUtils.showCenteredToast(context, "预留手机号不能为空！");
                    return;
                }
                String withdrawMoneyString = et_tixianmoney.getText().toString();
                if(TextUtils.isEmpty(withdrawMoneyString)||withdrawMoneyString.length() <= 0){
                    Toast.makeText(WithdrawActivity.this, getString(R.string.diamonds_number_2000), Toast.LENGTH_SHORT).show();
                    return;
                }
                // parseDouble throws NumberFormatException for text that is not a number. Example:
                // "1500" is under 2000, so the balance line turns red and shows the minimum
                // message instead of a toast. "2050" leaves 50 after %100 and shows a toast, while
                // "2100" opens the confirm dialog.
                double withdrawMoney = Double.parseDouble(withdrawMoneyString);
                if (withdrawMoney < 2000) {
                    tv_tixian_detail.setTextColor(Color.parseColor("#ff0000"));
                    tv_tixian_detail.setText(getString(R.string.diamonds_number_2000));
                } else if(!TextUtils.isEmpty(et_tixianmoney.getText().toString())){
                    if(withdrawMoney%100 == 0) {
                        showConfirmDialog();
                    }else{
                        Toast.makeText(WithdrawActivity.this,
                                "提现的钻石数量必须是100的整数倍", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(WithdrawActivity.this, getString(R.string.diamonds_number_2000), Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the bank-card account screen with isBank = 4, where the receiving account name
            // that the WeChat and Alipay rows show is set. This branch only navigates and does not
            // change the current selection.
            case R.id.rl_alipay_info:
            case R.id.rl_wechat_info:
            case R.id.withdraw_activity_rl_bank_tixian:
                Intent ItoAlipayActivity = new Intent(this, WithdrawToAlipayActivity.class);
                ItoAlipayActivity.putExtra("isBank", 4);//4：银行卡
                startActivity(ItoAlipayActivity);
                break;
            case R.id.withdraw_activity_tv_explain:
                LaunchHelper.getInstance().launch(this, WithdrawExplainActivity.class);
                break;
        }
    }

    /**
     * Shows the selected icon on one row and the unselected icon on the other, chosen by
     * isWeixinSelected, so exactly one of the two rows looks selected.
     */
    public void updatePaymentSelection() {
        if (isWeixinSelected) {
            iv_weixin_selected.setBackgroundResource(R.drawable.icon_selected);
            iv_alipay_selected.setBackgroundResource(R.drawable.icon_un_selected);
        } else if (!isWeixinSelected) {
            iv_weixin_selected.setBackgroundResource(R.drawable.icon_un_selected);
            iv_alipay_selected.setBackgroundResource(R.drawable.icon_selected);
        }
    }


    /**
     * Returns the context field inherited from the base activity, as the EmptyView contract asks.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onResult(String msg) {

    }


    /**
     * Supplies the support fragment manager that showConfirmDialog hands to WithdrawConfirmDialog.
     */
    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed, so a tap on empty space
     * hides the soft keyboard of the focused view. The event is still passed on to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Shows the confirm dialog with the stored user name, the current amount text and the identity
     * card. Only the positive button leads to submitWithdraw; the negative handler does nothing
     * here.
     */
    public void showConfirmDialog() {
        WithdrawConfirmDialog.show(getFragmentManagerCompat(), "", UserPreference.getWithdrawUserName(),
                et_tixianmoney.getText().toString(),UserPreference.getWithdrawIdentityCard(), new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(View view) {
                        submitWithdraw();
                    }

                    @Override
                    public void onNegativeClick(View view) {
                    }

                });
    }
    /**
     * Reads the amount text again at send time and posts it with the five stored payee values. On
     * success it toasts R.string.withdraw_success and closes the screen. On error it shows the
     * server message, or R.string.withdraw_fail when that message is empty, whatever noNetwork
     * holds.
     */
    private void submitWithdraw() {
                ApiClient.withdraw(et_tixianmoney.getText().toString(),
                        UserPreference.getWithdrawUserName(),
                        UserPreference.getWithdrawIdentityCard(),
                        UserPreference.getWithdrawBankCard(),
                        UserPreference.getWithdrawBankName(),
                        UserPreference.getWithdrawPhone(), new ApiCallback<WithdrawBean>() {
                    @Override
                    public void onSuccess(WithdrawBean data, boolean empty) {
                        Toast.makeText(WithdrawActivity.this.context, WithdrawActivity.this.context.getString(R.string.withdraw_success), Toast.LENGTH_SHORT).show();

                        finish();
                    }

                    @Override
                    public void onError(String msg, boolean noNetwork) {
                        Toast.makeText(WithdrawActivity.this.context, TextUtils.isEmpty(msg) ? WithdrawActivity.this.context.getString(R.string.withdraw_fail) : msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
