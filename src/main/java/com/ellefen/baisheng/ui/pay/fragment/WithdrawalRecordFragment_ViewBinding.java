/*
 * Binds the refresh layout and list fields that WithdrawalRecordFragment inherits from
 * IncomeDetailFragment, by the same ids in the same layout, and sets them to null on unbind.
 */
package com.ellefen.baisheng.ui.pay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class WithdrawalRecordFragment_ViewBinding implements Unbinder {
  private WithdrawalRecordFragment target;

  public WithdrawalRecordFragment_ViewBinding(WithdrawalRecordFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.record_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.record_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithdrawalRecordFragment target = this.target;
    // Throws on a second unbind, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
