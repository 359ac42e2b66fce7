/*
 * Fills each @BindView field of CompleteInfoActivity with the view that has the matching id under
 * the given root view, and sets the fields back to null on unbind. A binding object serves only
 * one unbind.
 */
package com.ellefen.baisheng.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  /**
   * Each lookup fails at once if its id is missing or has the wrong type, and the error names the
   * field. completeInfoLine is fetched as a plain View, so any view type is accepted.
   */
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target, View source) {
    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.complete_info_iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.complete_info_tv_age, "field 'tv_age'", TextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.complete_info_btn_finish, "field 'btn_finish'", Button.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.complete_info_et_nickname, "field 'et_nickname'", EditText.class);
    target.ll_age = Utils.findRequiredViewAsType(source, R.id.complete_info_ll_age, "field 'll_age'", LinearLayout.class);
    target.completeInfoTvLocation = Utils.findRequiredViewAsType(source, R.id.complete_info_tv_location, "field 'completeInfoTvLocation'", TextView.class);
    target.completeInfoLlLocation = Utils.findRequiredViewAsType(source, R.id.complete_info_ll_location, "field 'completeInfoLlLocation'", LinearLayout.class);
    target.completeInfoLine = Utils.findRequiredView(source, R.id.complete_info_line, "field 'completeInfoLine'");
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.iv_avatar = null;
    target.ll_root = null;
    target.tv_age = null;
    target.btn_finish = null;
    target.et_nickname = null;
    target.ll_age = null;
    target.completeInfoTvLocation = null;
    target.completeInfoLlLocation = null;
    target.completeInfoLine = null;
  }
}
