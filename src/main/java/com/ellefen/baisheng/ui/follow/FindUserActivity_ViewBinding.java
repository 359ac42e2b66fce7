/*
 * Binds FindUserActivity's four views with ButterKnife: the constructor looks each one up by ID in
 * the given source view and casts it to the field's type, and unbind releases them.
 */
package com.ellefen.baisheng.ui.follow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class FindUserActivity_ViewBinding implements Unbinder {
  private FindUserActivity target;

  public FindUserActivity_ViewBinding(FindUserActivity target, View source) {
    this.target = target;

    target.et_id = Utils.findRequiredViewAsType(source, R.id.find_user_activity_et_id, "field 'et_id'", EditText.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.find_user_activity_rl_root, "field 'mLlRoot'", LinearLayout.class);
    target.btn_find = Utils.findRequiredViewAsType(source, R.id.find_user_activity_btn_find, "field 'btn_find'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.find_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FindUserActivity target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first, and
    // afterwards the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_id = null;
    target.mLlRoot = null;
    target.btn_find = null;
    target.rl_back = null;
  }
}
