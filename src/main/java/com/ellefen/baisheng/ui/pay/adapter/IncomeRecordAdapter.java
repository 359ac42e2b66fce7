/*
 * Binds IncomeRecord rows for a BaseQuickAdapter list. convert casts each item, and bindRecord
 * fills in the time, the bean amount and a source label. The label depends on the record type, and
 * for gift records also on whether GiftPreference has info for the gift id.
 */
package com.ellefen.baisheng.ui.pay.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.IncomeRecord;
import com.ellefen.baisheng.data.preference.GiftPreference;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.ellarex.library.adapter.base.BaseViewHolder;
import com.ellarex.library.util.DateTimeUtil;

public class IncomeRecordAdapter extends BaseQuickAdapter {

    public IncomeRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an IncomeRecord, or the cast fails.
        bindRecord(helper, (IncomeRecord) item);
    }

    protected void bindRecord(BaseViewHolder holder, IncomeRecord item){

        if(item !=null){
            Log.e( "incomerecord", item.toString() );
            // 领取时间
            holder.setText(R.id.income_record_tv_time, DateTimeUtil.convertTimeMillis2String(item.getAddTime()));
            // The amount is written with String.valueOf and carries no unit.
            holder.setText(R.id.income_record_tv_money, String.valueOf(item.getBeanAmount()));

            // Types 1, 2 and 4 map to fixed strings. Any other type writes no label on the tujing
            // view.
            switch (item.getType()){
                case 1:
                    holder.setText(R.id.income_record_tv_tujing,mContext.getString(R.string.tab_message));
                    break;
                case 2:
                    holder.setText(R.id.income_record_tv_tujing,mContext.getString(R.string.video_video));
                    break;
                case 3:
                    // A gift record shows the gift's picture name joined to the quantity, so a
                    // name X with quantity 3 gives "X*3". An empty gift id, or one GiftPreference
                    // has no info for, falls back to the generic gift string.
                    if(!TextUtils.isEmpty( item.getGiftId() )){
                        if(GiftPreference.getPicInfo(item.getGiftId())!=null){
                            holder.setText(R.id.income_record_tv_tujing,
                                    GiftPreference.getPicInfo(item.getGiftId()).getPicName()+"*"+item.getQuantity());
                        }else{
                            holder.setText(R.id.income_record_tv_tujing,mContext.getString(R.string.gift));
                        }

                    }else{
                        holder.setText(R.id.income_record_tv_tujing,mContext.getString(R.string.gift));
                    }
                    break;
                case 4:
                    holder.setText(R.id.income_record_tv_tujing,mContext.getString(R.string.user_detail_voice));
                    break;
            }

        }
    }
}
