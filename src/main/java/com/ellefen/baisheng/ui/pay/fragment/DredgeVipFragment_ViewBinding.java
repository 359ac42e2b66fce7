/*
 * Connects DredgeVipFragment's @BindView fields to the views with those ids in the inflated
 * layout, and clears them again on unbind. The constructor fills all six fields and fails if an id
 * is missing or has the wrong type; unbind sets them to null so the fragment holds no references
 * to the old view tree.
 */
package com.ellefen.baisheng.ui.pay.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class DredgeVipFragment_ViewBinding implements Unbinder {
  private DredgeVipFragment target;

  public DredgeVipFragment_ViewBinding(DredgeVipFragment target, View source) {
    this.target = target;

    target.tvBuyers = Utils.findRequiredViewAsType(source, R.id.dredge_vip_tv_buyers, "field 'tvBuyers'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.dredge_vip_tv_countdown, "field 'tvCountdown'", TextView.class);
    target.rvDesc = Utils.findRequiredViewAsType(source, R.id.dredge_vip_rv_desc, "field 'rvDesc'", RecyclerView.class);
    target.goodsFirst = Utils.findRequiredView(source, R.id.dredge_vip_goods_first, "field 'goodsFirst'");
    target.goodsSecond = Utils.findRequiredView(source, R.id.dredge_vip_goods_second, "field 'goodsSecond'");
    target.goodsVip = Utils.findRequiredView(source, R.id.dredge_vip_goods_vip, "field 'goodsVip'");
  }

  @Override
  public void unbind() {
    DredgeVipFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyers = null;
    target.tvCountdown = null;
    target.rvDesc = null;
    target.goodsFirst = null;
    target.goodsSecond = null;
    target.goodsVip = null;
  }
}
