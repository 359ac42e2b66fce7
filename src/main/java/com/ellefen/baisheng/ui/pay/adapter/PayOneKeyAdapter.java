/*
 * Lists key packages from PayDict entries and starts PayActivity when the purchase button of a row
 * is tapped. bindPresenter is expected to run before use so that sourceType is set, because the
 * click handler passes it on in PayParams. Rows whose isvalid field is not "1" are hidden and
 * removed from the list when bound.
 */
package com.ellefen.baisheng.ui.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.PayDict;
import com.ellefen.baisheng.invite.PayParams;
import com.ellefen.baisheng.ui.pay.activity.PayActivity;
import com.ellefen.baisheng.ui.pay.presenter.KeyPresenter;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.util.LaunchHelper;

import java.util.List;

public class PayOneKeyAdapter extends CommonRecyclerViewAdapter {

    private KeyPresenter presenter;
    /**
     * Stays 0 until bindPresenter sets it. The listener reads it at click time.
     */
    private int sourceType;
    public void bindPresenter(KeyPresenter presenter,int sourceType){
        this.presenter = presenter;
        this.sourceType = sourceType;
    }



    public PayOneKeyAdapter(Context context, int layoutResId, List list) {
        super(context, layoutResId, list);
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        bindItem((PayDict) item,position, holder);
    }

    public void bindItem(final PayDict dict, int position, RecyclerViewHolder holder){

        if(dict != null){

            // Only the exact string "1" is valid. Null or anything else hides the row and removes
            // that position from the list.
            if(!"1".equals(dict.getIsvalid())){
                holder.getConvertView().setVisibility(View.GONE);
                removeItem(position);
            }else{
                // The name gets the number_keys suffix, the purchase button shows the price after
                // "￥", and the description line shows getServiceDesc.
                holder.setText(R.id.item_pay_name,dict.getServiceName()+mContext.getString( R.string.number_keys ));
                holder.setText( R.id.item_pay_purchase, TextUtils.concat("￥",String.valueOf( dict.getPrice() )).toString());
                holder.setText(R.id.item_pay_onekey_howmoney,dict.getServiceDesc());

                holder.setOnClickListener(R.id.item_pay_purchase, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Unlike the diamond adapter, the third PayParams argument is 3 and the
                        // price is passed as getPrice returns it, without String.valueOf.
                        LaunchHelper.getInstance().launch(
                                mContext,
                                PayActivity.class,
                                new PayParams(dict.getServiceId(),dict.getServiceName(),3,dict.getPrice(),sourceType,dict.getServiceDescTwo()));

                    }
                });
            }

        }
    }
}
