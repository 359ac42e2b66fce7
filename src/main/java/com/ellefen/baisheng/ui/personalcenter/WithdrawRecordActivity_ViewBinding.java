/*
 * Binds and clears the three view fields of WithdrawRecordActivity the ButterKnife way. The
 * constructor finds each view by ID under source and casts it to the field's type. unbind nulls
 * those fields and throws if it is called a second time.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;
import com.ellarex.library.widget.XRecyclerView;

/**
 * 提现记录
 *
 */

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
    private WithdrawRecordActivity target;

    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
        this.target = target;

        target.mFlRecord = Utils.findRequiredViewAsType(source, R.id.withdraw_record, "field 'mFlRecord'", FrameLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_record_refresh, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.withdraw_record_list, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        WithdrawRecordActivity target = this.target;
        // target was set to null by the first call, so a repeat call fails here before any field
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlRecord = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
