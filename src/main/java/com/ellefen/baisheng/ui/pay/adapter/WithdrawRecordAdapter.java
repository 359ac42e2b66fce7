/*
 * Binds WithdrawRecord rows for a BaseQuickAdapter list. convert casts each item, and bindRecord
 * writes the withdrawn bean amount, the formatted record time and a status label chosen from the
 * audit status.
 */
package com.ellefen.baisheng.ui.pay.adapter;

import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.WithdrawRecord;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.ellarex.library.adapter.base.BaseViewHolder;
import com.ellarex.library.util.DateTimeUtil;

public class WithdrawRecordAdapter extends BaseQuickAdapter {

    public WithdrawRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a WithdrawRecord, or the cast fails.
        bindRecord(helper, (WithdrawRecord) item );
    }

    protected void bindRecord(final BaseViewHolder holder, WithdrawRecord item){
        if(item != null){
            holder.setText(R.id.withdraw_tv_money, String.valueOf( item.getWithdrawBeanAmount()) );
            // The record time is treated as milliseconds and turned into text by DateTimeUtil.
            holder.setText( R.id.withdraw_tv_time, DateTimeUtil.convertTimeMillis2String( item.getRecordTime() ) );
            TextView tv_state = holder.getView( R.id.withdraw_tv_state );
            // Statuses 1 to 3 each set a label. Any other status leaves tv_state's current text
            // unchanged.
            switch (item.getAuditStatus()){
                case 1:
                    // 待审核
                    tv_state.setText( mContext.getString( R.string.under_review ) );
                    break;
                case 2:
                    // 审核拒绝
                    tv_state.setText( mContext.getString( R.string.withdraw_fail ) );
                    break;
                case 3:
                    // 提现成功
                    tv_state.setText( mContext.getString( R.string.withdraw_success ) );
                    break;
            }
        }
    }
}
