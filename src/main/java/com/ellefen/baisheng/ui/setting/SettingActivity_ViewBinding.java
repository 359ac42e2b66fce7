/*
 * Binds SettingActivity's annotated view fields to views found under a source view, and clears
 * them again on unbind. The constructor looks up each view by its id as a required view of the
 * given type. Butter Knife's required lookup fails, naming the quoted field, when a view is
 * missing or of the wrong type. unbind may run only once: it drops the target first and then sets
 * every bound field to null, so the activity must not use those views afterwards.
 */
package com.ellefen.baisheng.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;
    
    // The quoted field name in each call is what a failed lookup reports, so an id absent from the
    // source view points straight at the field that needs it.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.setting_root, "field 'mLlRoot'", LinearLayout.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.setting_switch, "field 'mSwitch'", Switch.class);
    target.mRlClearCache = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mBtnLogout = Utils.findRequiredViewAsType(source, R.id.setting_logout, "field 'mBtnLogout'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.setting_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.setting_about_us, "field 'rl_about_us'", RelativeLayout.class);
    target.rl_advice = Utils.findRequiredViewAsType(source, R.id.setting_rl_advice, "field 'rl_advice'", RelativeLayout.class);
    target.rl_privacy = Utils.findRequiredViewAsType(source, R.id.setting_rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    target.rl_user = Utils.findRequiredViewAsType(source, R.id.setting_rl_user, "field 'rl_user'", RelativeLayout.class);
    target.rl_change_password = Utils.findRequiredViewAsType(source, R.id.setting_rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    target.tvUnreadInfo = Utils.findRequiredViewAsType(source, R.id.tv_unread_info, "field 'tvUnreadInfo'", TextView.class);
    target.ivUnreadExit = Utils.findRequiredViewAsType(source, R.id.iv_unread_exit, "field 'ivUnreadExit'", ImageView.class);
    target.llUnreadInfo = Utils.findRequiredViewAsType(source, R.id.ll_unread_info, "field 'llUnreadInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call sees null and throws.
    this.target = null;

    target.mLlRoot = null;
    target.mSwitch = null;
    target.mRlClearCache = null;
    target.mTvCacheSize = null;
    target.mBtnLogout = null;
    target.rl_back = null;
    target.rl_about_us = null;
    target.rl_advice = null;
    target.rl_privacy = null;
    target.rl_user = null;
    target.rl_change_password = null;
    target.tvUnreadInfo = null;
    target.ivUnreadExit = null;
    target.llUnreadInfo = null;
  }
}
