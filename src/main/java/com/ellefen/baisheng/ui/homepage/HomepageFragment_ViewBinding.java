/*
 * Connects the fragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each field by id in source and casts it to the declared type.
 * unbind() nulls the same fields again and clears the target reference, so a second unbind fails.
 */
package com.ellefen.baisheng.ui.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards marks the bindings as
   * cleared.
   */
  private HomepageFragment target;

  public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, throws with the quoted
    // field description in the message.
    target.linear_container = Utils.findRequiredViewAsType(source, R.id.homepage_framelayout_container, "field 'linear_container'", FrameLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.homepage_rl_search, "field 'rl_search'", RelativeLayout.class);
    target.iv_remen = Utils.findRequiredViewAsType(source, R.id.homepage_iv_remen, "field 'iv_remen'", ImageView.class);
    target.iv_tuijian = Utils.findRequiredViewAsType(source, R.id.homepage_iv_tuijian, "field 'iv_tuijian'", ImageView.class);
    target.tv_remmen = Utils.findRequiredViewAsType(source, R.id.homepage_tv_remen, "field 'tv_remmen'", TextView.class);
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.homepage_tv_tuijian, "field 'tv_tuijian'", TextView.class);
    target.rl_toobar_selected = Utils.findRequiredViewAsType(source, R.id.homepage_rl_toolbar_selected, "field 'rl_toobar_selected'", RelativeLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.homepage_tv_search, "field 'tv_search'", TextView.class);
    target.rl_chanking = Utils.findRequiredViewAsType(source, R.id.homepage_rl_chanking, "field 'rl_chanking'", RelativeLayout.class);
    target.rl_guide = Utils.findRequiredViewAsType(source, R.id.homepage_rl_guide, "field 'rl_guide'", RelativeLayout.class);
    target.ll_guide_right = Utils.findRequiredViewAsType(source, R.id.homepage_ll_guide_right, "field 'll_guide_right'", LinearLayout.class);
    target.ll_gudie_left = Utils.findRequiredViewAsType(source, R.id.homepage_ll_guide_left, "field 'll_gudie_left'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment holds no views after
    // unbind.
    target.linear_container = null;
    target.rl_search = null;
    target.iv_remen = null;
    target.iv_tuijian = null;
    target.tv_remmen = null;
    target.tv_tuijian = null;
    target.rl_toobar_selected = null;
    target.tv_search = null;
    target.rl_chanking = null;
    target.rl_guide = null;
    target.ll_guide_right = null;
    target.ll_gudie_left = null;
  }
}
