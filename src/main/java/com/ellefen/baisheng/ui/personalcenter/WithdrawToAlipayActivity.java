/*
 * Shows a form for withdrawal account details (real name, ID card number, bank card number, bank
 * name and phone), prefilled from UserPreference. initViews fills the fields, sets a present-flag
 * per field and attaches a FieldTextWatcher to each, so every edit recomputes that field's flag
 * and enables the save button only while all five flags are true. The save click runs stricter
 * checks in a fixed order and writes each field to UserPreference as soon as it passes, then
 * closes the screen. The static helpers at the end do the phone, ID and Luhn bank card checks.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseTopBarActivity;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.video.camera.ToastUtils;
import com.ellarex.library.net.NetUtil;

/**
 * 提现到银行卡界面
 */
public class WithdrawToAlipayActivity extends BaseTopBarActivity implements
    View.OnClickListener {

  @BindView(R.id.tixian_detail_activity_iv_back)
  ImageView iv_back;
  @BindView(R.id.tixian_detail_activity_tv_desc)
  TextView tv_desc;
  @BindView(R.id.tixian_detail_activity_et_name)
  EditText et_name;
  @BindView(R.id.tixian_detail_activity_btn_save)
  Button btn_save;

  int counter = 0;

  @BindView(R.id.tixian_detail_activity_et_identity)
  EditText mEtIdentity;
  @BindView(R.id.tixian_detail_activity_et_bank_account)
  EditText mBankAccount;
  @BindView(R.id.tixian_detail_activity_et_bank_name)
  EditText mBankName;
  @BindView(R.id.tixian_detail_activity_et_phone)
  EditText mPhone;

  /**
   * Each flag records whether its field currently passes the light check in FieldTextWatcher;
   * btn_save is enabled only while all five are true.
   */
  private boolean hasName;
  private boolean hasIdCard;
  private boolean hasBankName;
  private boolean hasBankAccount;
  private boolean hasPhone;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_withdraw_to_alipay;
  }

  @Override
  protected String getTopBarTitle() {
    return null;
  }

  @Override
  protected boolean isShowTopBar() {
    return false;
  }

  @Override
  protected boolean isApplyEventBus() {
    return false;
  }

  @Override
  protected void getIntentData(Parcelable data) {

  }

  @Override
  protected void initViews() {
    // The fields are filled before any watcher is attached, so setText here triggers no
    // FieldTextWatcher and the flags are set by hand; any non-empty stored value counts as
    // present, without the length rules the watcher applies.
    if (!TextUtils.isEmpty(UserPreference.getWithdrawBankCard())) {
      mBankAccount.setText(UserPreference.getWithdrawBankCard());
      hasBankAccount = true;
    }

    if (!TextUtils.isEmpty(UserPreference.getWithdrawBankName())) {
      mBankName.setText(UserPreference.getWithdrawBankName());
      hasBankName = true;
    }

    if (!TextUtils.isEmpty(UserPreference.getWithdrawIdentityCard())) {
      mEtIdentity.setText(UserPreference.getWithdrawIdentityCard());
      hasIdCard = true;
    }
    if (!TextUtils.isEmpty(UserPreference.getWithdrawPhone())) {
      mPhone.setText(UserPreference.getWithdrawPhone());
      hasPhone = true;
    }

    if (!TextUtils.isEmpty(UserPreference.getWithdrawUserName())) {
      et_name.setText(UserPreference.getWithdrawUserName());
      hasName = true;
    }

    btn_save.setEnabled(hasIdCard && hasName && hasBankName && hasPhone && hasBankAccount);

    et_name.addTextChangedListener(new FieldTextWatcher(et_name));
    mBankAccount.addTextChangedListener(new FieldTextWatcher(mBankAccount));
    mBankName.addTextChangedListener(new FieldTextWatcher(mBankName));
    mEtIdentity.addTextChangedListener(new FieldTextWatcher(mEtIdentity));
    mPhone.addTextChangedListener(new FieldTextWatcher(mPhone));
  }

  @Override
  protected void setListeners() {
    iv_back.setOnClickListener(this);
    btn_save.setOnClickListener(this);

  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void onNetworkDisconnected() {

  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.tixian_detail_activity_iv_back) {
      this.finish();
    } else if (viewId == R.id.tixian_detail_activity_btn_save) {
      // Each check rejects null or empty text, then text that is only whitespace once trimmed, and
      // for ID, bank card and phone also a bad format.
      if (TextUtils.isEmpty(et_name.getText())
          || TextUtils.isEmpty(et_name.getText().toString().trim())) {
        ToastUtils.showCenteredToast(mContext, "请输入您的真实姓名！");
        return;
      }
      // Each field is saved right after it passes, so a failure further down leaves the earlier
      // fields already updated in UserPreference while the screen stays open.
      UserPreference.setWithdrawUserName(et_name.getText().toString().trim());

      if (TextUtils.isEmpty(mEtIdentity.getText())
          || TextUtils.isEmpty(mEtIdentity.getText().toString().trim())
          || !isValidIdCard(mEtIdentity.getText().toString().trim())) {
        ToastUtils.showCenteredToast(mContext, "请输入正确的身份证号！");
        return;
      }
      UserPreference.setWithdrawIdentityCard(mEtIdentity.getText().toString().trim());

      if (TextUtils.isEmpty(mBankAccount.getText())
          || TextUtils.isEmpty(mBankAccount.getText().toString().trim())
          || !isValidBankCard(mBankAccount.getText().toString().trim())) {
        ToastUtils.showCenteredToast(mContext, "请输入正确的银行卡号");
        return;
      }
      UserPreference.setWithdrawBankCard(mBankAccount.getText().toString().trim());

      if (TextUtils.isEmpty(mBankName.getText())
          || TextUtils.isEmpty(mBankName.getText().toString().trim())) {
        ToastUtils.showCenteredToast(mContext, "请输入您的开户行名称！");
        return;
      }
      UserPreference.setWithdrawBankName(mBankName.getText().toString().trim());

      if (TextUtils.isEmpty(mPhone.getText())
          || TextUtils.isEmpty(mPhone.getText().toString().trim())
          || !isValidPhone(mPhone.getText().toString().trim())) {
        ToastUtils.showCenteredToast(mContext, "请输入正确的手机号！");
        return;
      }
      UserPreference.setWithdrawPhone(mPhone.getText().toString().trim());

      UserPreference.setWechatName(et_name.getText().toString().trim());
      this.finish();
    }
  }

  @Override
  protected void onNetworkChanged(NetUtil.NetType netType) {

  }

  /**
   * One watcher is created per field; it compares watchedField by reference to choose which flag
   * to update and writes the activity's flags directly.
   */
  public class FieldTextWatcher implements TextWatcher {

    private EditText watchedField = null;

    public FieldTextWatcher(EditText watchedField) {
      this.watchedField = watchedField;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
        int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

      if (watchedField == et_name) {
        // Name and bank name count as present for any non-empty text, even whitespace only; the
        // save click trims and rejects such text.
        if (TextUtils.isEmpty(et_name.getText())) {
          hasName = false;
        } else {
          hasName = true;
        }
      } else if (watchedField == mEtIdentity) {
        // Only length is checked here: a trimmed ID of 15 or more characters sets the flag, while
        // the full format check waits for the save click.
        if (TextUtils.isEmpty(mEtIdentity.getText()) ||
            TextUtils.isEmpty(mEtIdentity.getText().toString().trim()) ||
            mEtIdentity.getText().toString().trim().length() < 15) {
          hasIdCard = false;
        } else {
          hasIdCard = true;
        }
      } else if (watchedField == mBankAccount) {
        // A trimmed bank card of 16 or more characters sets the flag; the Luhn check runs only on
        // save.
        if (TextUtils.isEmpty(mBankAccount.getText()) ||
            TextUtils.isEmpty(mBankAccount.getText().toString().trim()) ||
            mBankAccount.getText()
                .toString().trim().length() < 16) {
          hasBankAccount = false;
        } else {
          hasBankAccount = true;
        }
      } else if (watchedField == mBankName) {
        if (TextUtils.isEmpty(mBankName.getText())) {
          hasBankName = false;
        } else {
          hasBankName = true;
        }
      } else if (watchedField == mPhone) {
        // The phone must be exactly 11 characters after trimming before the regex runs; an
        // 11-character value failing isValidPhone shows a toast on every such edit, while shorter
        // input stays silent.
        if (TextUtils.isEmpty(mPhone.getText())
            || mPhone.getText().toString().trim().length() != 11) {
          hasPhone = false;
        } else {
          if (isValidPhone(mPhone.getText().toString().trim())) {
            hasPhone = true;
          } else {
            hasPhone = false;
              ToastUtils.showCenteredToast(mContext, "请输入正确的手机号！");
          }
        }
      }

      btn_save.setEnabled(hasIdCard && hasName && hasBankName && hasPhone && hasBankAccount);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields through WithdrawToAlipayActivity_ViewBinding, using the views of
    // this activity's window.
    ButterKnife.bind(this);
  }

  /**
   * 判断是否是正确的手机号
   *
   * @param phoneNum 手机号
   */
  public static boolean isValidPhone(String phoneNum) {
    // Null or empty input returns false here, before matches would be called on it.
    if (TextUtils.isEmpty(phoneNum)) {
      return false;
    }
    // Accepts "1", one allowed second-and-third digit pair, then 8 digits, for 11 digits in total.
    // For example, "13812345678" and "19912345678" match, "15,12345678" does not.
    String phoneReg = "^((13[0-9])|(14[579])|(15[0-35-9])|(16[0-9])|(18[0-9])|(17[0135678])|(19[0-9]))\\d{8}$";
    return phoneNum.matches(phoneReg);
  }

  /**
   * 验证身份证号是否正确
   */
  public static boolean isValidIdCard(String cardId) {
    boolean bool = false;
    // Uppercasing first lets a lowercase x at the end pass; accepted forms are 15 digits, or 17
    // digits followed by a digit or X, so "12345678901234567x" matches while a 16-digit string
    // does not.
    if (cardId.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")) {
      bool = true;
    }
    return bool;
  }

  /**
   * 用Luhn算法校验银行卡号
   */
  public static boolean isValidBankCard(String cardId) {
    // The last character is treated as the check digit and compared with the one computed from
    // everything before it; 'N' means that prefix is blank or not all digits, so "1" leaves an
    // empty prefix and returns false.
    char bit = luhnCheckDigit(cardId.substring(0, cardId.length() - 1));
    if (bit == 'N') {
      return false;
    }
    return cardId.charAt(cardId.length() - 1) == bit;
  }

  public static char luhnCheckDigit(String cardNoWithoutCheckDigt) {
    if (cardNoWithoutCheckDigt == null || cardNoWithoutCheckDigt.trim().length() == 0) {
      return 'N';
    }
    // 判断是否全为0-9数字
    if (!cardNoWithoutCheckDigt.matches("\\d+")) {
      return 'N';
    }
    int sum = 0;
    char[] chs = cardNoWithoutCheckDigt.trim().toCharArray();
    // Walks leftward from the rightmost digit, with j counting positions from the right; even j
    // are doubled because the check digit will be appended to their right. 0x30 is '0', so
    // subtracting it gives the digit's value, and doubled values over 9 become their digit sum,
    // e.g. 7 gives 14, then 1 + 4 = 5.
    for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
      int k = chs[i] - 0x30;
      if (j % 2 == 0) {
        k *= 2;
        k = k / 10 + k % 10;
      }
      sum += k;
    }
    sum = sum % 10;
    // The check digit brings the total to a multiple of 10; for "12", 2 doubled is 4, plus 1 gives
    // 5, so the result is '5' and "125" passes isValidBankCard.
    return sum == 0 ? 0x30 : (char) (0x30 + (10 - sum));
  }
}
