/*
 * Connects the view fields of PersonFragment to the views of its inflated layout, and disconnects
 * them again. The constructor looks up each ID in source and assigns the result straight into the
 * fragment's fields; unbind drops the fragment and sets the same fields to null. Every @BindView
 * field in PersonFragment needs a matching lookup here and a matching null assignment in unbind;
 * otherwise it stays null, or keeps its view after unbinding.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private PersonFragment target;

  /**
   * Called with the fragment and its root view, as ButterKnife.bind(this, view) does in
   * onCreateView. The lookups run in field order, and the first missing or mistyped view throws
   * and stops the rest.
   */
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source by ID and casts the result to the given class; the
    // quoted description goes into the exception message when the view is missing or has another
    // type.
    target.mRlUser = Utils.findRequiredViewAsType(source, R.id.person_user_layout, "field 'mRlUser'", RelativeLayout.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.person_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.user_avater_status = Utils.findRequiredViewAsType(source, R.id.user_avater_status, "field 'user_avater_status'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.person_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.person_user_id, "field 'mTvUserId'", TextView.class);
    target.mTvUserPercent = Utils.findRequiredViewAsType(source, R.id.person_user_percent, "field 'mTvUserPercent'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.person_account_balance, "field 'mTvBalance'", TextView.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.person_recharge, "field 'mTvRecharge'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.person_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mRlPrice = Utils.findRequiredViewAsType(source, R.id.person_price_layout, "field 'mRlPrice'", RelativeLayout.class);
    target.mRlSetting = Utils.findRequiredViewAsType(source, R.id.person_setting_layout, "field 'mRlSetting'", RelativeLayout.class);
    target.ll_buy_vip = Utils.findRequiredViewAsType(source, R.id.person_fragment_ll_vip, "field 'll_buy_vip'", LinearLayout.class);
    target.ll_authentication = Utils.findRequiredViewAsType(source, R.id.person_fragment_ll_authentication, "field 'll_authentication'", LinearLayout.class);
    target.ll_person_user = Utils.findRequiredViewAsType(source, R.id.person_fragment_ll_person_user, "field 'll_person_user'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.person_fragment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rl_mywallet = Utils.findRequiredViewAsType(source, R.id.person_fragment_rl_mywallet, "field 'rl_mywallet'", RelativeLayout.class);
    target.rl_mydiamond = Utils.findRequiredViewAsType(source, R.id.person_fragment_rl_mydiamond, "field 'rl_mydiamond'", RelativeLayout.class);
    target.rl_setting = Utils.findRequiredViewAsType(source, R.id.person_fragment_rl_setting, "field 'rl_setting'", RelativeLayout.class);
    target.rl_author = Utils.findRequiredViewAsType(source, R.id.person_fragment_center_rl_author, "field 'rl_author'", RelativeLayout.class);
    // view1 to view3 are plain View fields, so findRequiredView is used without a cast; they must
    // still exist in the layout.
    target.view1 = Utils.findRequiredView(source, R.id.person_fragment_view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.person_fragment_view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.person_fragment_view3, "field 'view3'");
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.person_fragment_iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.person_fragment_tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.tv_kaitong = Utils.findRequiredViewAsType(source, R.id.person_fragment_tv_kaitong, "field 'tv_kaitong'", TextView.class);
    target.iv_right2 = Utils.findRequiredViewAsType(source, R.id.person_fragment_iv_right2, "field 'iv_right2'", ImageView.class);
    target.ll_authentication2 = Utils.findRequiredViewAsType(source, R.id.person_fragment_ll_authentication2, "field 'll_authentication2'", LinearLayout.class);
    target.tv_renzheng2 = Utils.findRequiredViewAsType(source, R.id.person_fragment_tv_renzheng2, "field 'tv_renzheng2'", TextView.class);
    target.rl_author1 = Utils.findRequiredViewAsType(source, R.id.person_fragment_center_rl_author1, "field 'rl_author1'", RelativeLayout.class);
    target.rl_autoreceive = Utils.findRequiredViewAsType(source, R.id.person_fragment_rl_myreceive, "field 'rl_autoreceive'", RelativeLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.person_fragment_rl_share, "field 'rl_share'", RelativeLayout.class);
    target.view4 = Utils.findRequiredView(source, R.id.person_fragment_view4, "field 'view4'");
    // This ID does not follow the person_fragment_ prefix; renaming it in the layout needs a
    // change here and in the @BindView annotation.
    target.rlMyreceiveBaground = Utils.findRequiredViewAsType(source, R.id.rl_myreceive_baground, "field 'rlMyreceiveBaground'", RelativeLayout.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.setting_switch, "field 'mSwitch'", Switch.class);
    // The refund row is bound last; initData and the SwitchEvent handler read it, so binding must
    // finish before either of them runs.
    target.person_fragment_rl_refund = Utils.findRequiredViewAsType(source, R.id.person_fragment_rl_refund, "field 'person_fragment_rl_refund'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // Copying into a local and setting this.target to null first makes a second unbind throw
    // IllegalStateException instead of clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null in the same order the constructor assigned it, so the fragment no
    // longer holds references to these views.
    target.mRlUser = null;
    target.mIvUserAvatar = null;
    target.user_avater_status = null;
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.mTvUserPercent = null;
    target.mTvBalance = null;
    target.mTvRecharge = null;
    target.mTvWithdraw = null;
    target.mRlPrice = null;
    target.mRlSetting = null;
    target.ll_buy_vip = null;
    target.ll_authentication = null;
    target.ll_person_user = null;
    target.recyclerView = null;
    target.rl_mywallet = null;
    target.rl_mydiamond = null;
    target.rl_setting = null;
    target.rl_author = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.iv_vip = null;
    target.tv_renzheng = null;
    target.tv_kaitong = null;
    target.iv_right2 = null;
    target.ll_authentication2 = null;
    target.tv_renzheng2 = null;
    target.rl_author1 = null;
    target.rl_autoreceive = null;
    target.rl_share = null;
    target.view4 = null;
    target.rlMyreceiveBaground = null;
    target.mSwitch = null;
    target.person_fragment_rl_refund = null;
  }
}
