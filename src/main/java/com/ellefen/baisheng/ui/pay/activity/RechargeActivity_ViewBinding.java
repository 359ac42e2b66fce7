/*
 * Binds the six RechargeActivity view fields to their layout views by id, and clears them on
 * unbind. Each lookup throws if the id is missing or the view has another type, so all six fields
 * can be used once the constructor returns.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.recharge_root, "field 'mLlRoot'", LinearLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.recharge_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.recharge_activity_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvUnreadInfo = Utils.findRequiredViewAsType(source, R.id.tv_unread_info, "field 'tvUnreadInfo'", TextView.class);
    target.ivUnreadExit = Utils.findRequiredViewAsType(source, R.id.iv_unread_exit, "field 'ivUnreadExit'", ImageView.class);
    target.llUnreadInfo = Utils.findRequiredViewAsType(source, R.id.ll_unread_info, "field 'llUnreadInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A binding that is already cleared throws on a second unbind instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any later use of them
    // throws a NullPointerException.
    target.mLlRoot = null;
    target.rl_back = null;
    target.mViewPager = null;
    target.tvUnreadInfo = null;
    target.ivUnreadExit = null;
    target.llUnreadInfo = null;
  }
}
