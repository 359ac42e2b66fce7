package com.ellefen.baisheng.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.ellefen.baisheng.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;
    
    target.mLlRoot = b.a(source, R.id.setting_root, "field 'mLlRoot'", LinearLayout.class);
    target.mSwitch = b.a(source, R.id.setting_switch, "field 'mSwitch'", Switch.class);
    target.mRlClearCache = b.a(source, R.id.setting_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    target.mTvCacheSize = b.a(source, R.id.setting_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mBtnLogout = b.a(source, R.id.setting_logout, "field 'mBtnLogout'", TextView.class);
    target.rl_back = b.a(source, R.id.setting_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_about_us = b.a(source, R.id.setting_about_us, "field 'rl_about_us'", RelativeLayout.class);
    target.rl_advice = b.a(source, R.id.setting_rl_advice, "field 'rl_advice'", RelativeLayout.class);
    target.rl_privacy = b.a(source, R.id.setting_rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    target.rl_user = b.a(source, R.id.setting_rl_user, "field 'rl_user'", RelativeLayout.class);
    target.rl_change_password = b.a(source, R.id.setting_rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    target.tvUnreadInfo = b.a(source, R.id.tv_unread_info, "field 'tvUnreadInfo'", TextView.class);
    target.ivUnreadExit = b.a(source, R.id.iv_unread_exit, "field 'ivUnreadExit'", ImageView.class);
    target.llUnreadInfo = b.a(source, R.id.ll_unread_info, "field 'llUnreadInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is cleared below before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbind.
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
