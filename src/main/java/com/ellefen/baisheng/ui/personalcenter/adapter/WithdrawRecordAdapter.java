/*
 * Binds withdrawal records into recycler rows for the withdrawal list. The library adapter calls
 * convert for each row, which casts the item and hands it to bindRecord to fill the amount, time
 * and review-state text views. WithdrawPresenter fills this adapter through bind and appendToList.
 */
package com.ellefen.baisheng.ui.personalcenter.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.WithdrawRecord;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.util.DateTimeUtil;

public class WithdrawRecordAdapter extends CommonRecyclerViewAdapter {
    public WithdrawRecordAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public void convert(Object object, int position, RecyclerViewHolder holder) {
        // Each list item must be a WithdrawRecord; any other type fails the cast with
        // ClassCastException.
        bindRecord((WithdrawRecord) object, position, holder);
    }

    public void bindRecord(WithdrawRecord record, int position, RecyclerViewHolder holder) {
        // A null item binds nothing, so the row's views keep what they held before.
        if (record == null) {
            return;
        }
        holder.setText(R.id.withdraw_tv_money, String.valueOf(record.getWithdrawBeanAmount()));
        holder.setText(R.id.withdraw_tv_time, DateTimeUtil.convertTimeMillis2String(record.getRecordTime()));
        //审核状态：1审核中，2审核失败，3审核成功
        TextView tvState = holder.getView(R.id.withdraw_tv_state);
        switch (record.getAuditStatus()) {
            case 1:
                tvState.setText(mContext.getString(R.string.under_review));
                break;
            case 2:
                tvState.setText(mContext.getString(R.string.withdraw_fail));
                break;
            case 3:
                tvState.setText(mContext.getString(R.string.withdraw_success));
            default:
                break;
        }
    }
}
