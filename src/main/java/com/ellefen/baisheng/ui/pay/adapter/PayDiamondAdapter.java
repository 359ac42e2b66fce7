/*
 * Lists diamond packages from PayDict entries and starts PayActivity when a price button is
 * tapped. The owning screen calls bindPresenter before attaching the adapter so that sourceType is
 * set, and the click handler forwards that value in PayParams. Entries whose isvalid field is not
 * "1" are hidden and removed from the list as they are bound.
 */
package com.ellefen.baisheng.ui.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.PayDict;
import com.ellefen.baisheng.invite.PayParams;
import com.ellefen.baisheng.ui.pay.activity.PayActivity;
import com.ellefen.baisheng.ui.pay.presenter.DiamondPresenter;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.util.LaunchHelper;

import java.util.List;

public class PayDiamondAdapter extends CommonRecyclerViewAdapter {

    private DiamondPresenter presenter;
    /**
     * Stays 0 until bindPresenter sets it. The click listener reads the field when tapped, so it
     * uses whatever value is current then.
     */
    private int sourceType;
    public void bindPresenter(DiamondPresenter presenter, int sourceFlag){
        this.presenter = presenter;
        this.sourceType = sourceFlag;
    }

    public PayDiamondAdapter(Context context, int layoutResId, List list) {
        super(context, layoutResId, list);
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        bindItem((PayDict) item, position, holder);
    }

    public void bindItem(final PayDict dict, int position, RecyclerViewHolder holder){
        if(dict != null){

            // Only the exact string "1" counts as valid. Null or any other value hides the row and
            // removes the item at that position.
            if(!"1".equals(dict.getIsvalid())){
                holder.getConvertView().setVisibility(View.GONE);
                removeItem(position);
            }else{
                // The row text is the service name followed by the dialog_unit_ask_gift unit
                // string.
                holder.setText(R.id.mydiamond_list_item_tv_diamond_num,dict.getServiceName() + mContext.getString(R.string.dialog_unit_ask_gift));
                // The button shows the price after a yuan sign, so a price that String.valueOf
                // renders as 6 becomes "￥6".
                holder.setText(R.id.mydiamond_list_item_btn_diamond_num,
                        TextUtils.concat("￥",String.valueOf( dict.getPrice() )).toString());

                holder.setOnClickListener(R.id.mydiamond_list_item_btn_diamond_num, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The PayParams carries the service id and name, 1 as the third argument,
                        // the price as a string, the bound sourceType and the second service
                        // description. dict is final so that this listener can read it.
                        LaunchHelper.getInstance().launch(
                                mContext,
                                PayActivity.class,
                                new PayParams(dict.getServiceId(),dict.getServiceName(),1, String.valueOf( dict.getPrice() ),sourceType,dict.getServiceDescTwo()));

                    }
                });

            }

        }

    }
}
