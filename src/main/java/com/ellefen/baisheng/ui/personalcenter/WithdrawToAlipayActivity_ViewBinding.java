/*
 * Looks up each view that the activity's @BindView fields need by its id inside the given root
 * view and assigns it, cast to the declared type, to the target's field; unbind later sets those
 * same fields back to null.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class WithdrawToAlipayActivity_ViewBinding implements Unbinder {

  private WithdrawToAlipayActivity target;

  public WithdrawToAlipayActivity_ViewBinding(
      WithdrawToAlipayActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field from this
    // description string when the id is missing from the layout or the view has the wrong type.
    target.iv_back = Utils.findRequiredViewAsType(view,
        R.id.tixian_detail_activity_iv_back, "field 'iv_back'", ImageView.class);

    target.tv_desc = Utils.findRequiredViewAsType(view,
        R.id.tixian_detail_activity_tv_desc, "field 'tv_desc'", TextView.class);

    target.et_name = Utils.findRequiredViewAsType(view,
        R.id.tixian_detail_activity_et_name, "field 'et_name'", EditText.class);

    target.btn_save = Utils.findRequiredViewAsType(view,
        R.id.tixian_detail_activity_btn_save, "field 'btn_save'",
        Button.class);

    target.mEtIdentity = Utils.findRequiredViewAsType(view,
        R.id.tixian_detail_activity_et_identity, "field 'mEtIdentity'",
        EditText.class);

    target.mBankAccount = Utils.findRequiredViewAsType(view,
        R.id.tixian_detail_activity_et_bank_account,
        "field 'mBankAccount'", EditText.class);

    target.mBankName = Utils.findRequiredViewAsType(view,
        R.id.tixian_detail_activity_et_bank_name, "field 'mBankName'",
        EditText.class);

    target.mPhone = Utils.findRequiredViewAsType(view,
        R.id.tixian_detail_activity_et_phone, "field 'mPhone'",
        EditText.class);
  }

  @Override
  public void unbind() {
    // The stored target is cleared before the fields, so a second unbind call finds null and
    // throws instead of running again; after unbind the activity's view fields are null and must
    // not be used.
    WithdrawToAlipayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_back = null;
    target.tv_desc = null;
    target.et_name = null;
    target.btn_save = null;
    target.mEtIdentity = null;
    target.mBankAccount = null;
    target.mBankName = null;
    target.mPhone = null;
  }
}
