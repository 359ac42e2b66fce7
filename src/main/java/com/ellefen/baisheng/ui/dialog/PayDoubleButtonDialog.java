/*
 * A confirm/cancel dialog with a title and a message in its own layout, reporting clicks to a
 * DoubleButtonListener. newInstance keeps the listener in a field and packs the title, message,
 * labels and cancelable flag into the arguments bundle. setDialogContentView reads these values
 * back, shows or hides each view and wires both buttons. Each button calls the listener if present
 * and then dismisses.
 */
package com.ellefen.baisheng.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellarex.library.dialog.BaseDialogFragment;

public class PayDoubleButtonDialog extends BaseDialogFragment{


    /**
     * Set only by newInstance and kept outside the arguments bundle.
     */
    private DoubleButtonListener listener;

    public static PayDoubleButtonDialog newInstance(String title, String message,
                                              String positive, String negitive, boolean cancelable,
                                              DoubleButtonListener listener){
        PayDoubleButtonDialog dialog=new PayDoubleButtonDialog();
        dialog.listener=listener;
        dialog.setArguments(getDialogBundle(title,message,positive,negitive,cancelable));
        return dialog;
    }

    @Override
    protected void setDialogContentView(View view) {
        final TextView titleTv=(TextView)view.findViewById(R.id.dialog_two_btn_title);
        View dividerView=view.findViewById(R.id.dialog_two_btn_divider);
        final TextView contentTv=(TextView)view.findViewById(R.id.dialog_two_btn_content);
        final Button sureBtn=(Button)view.findViewById(R.id.dialog_two_btn_sure);
        final Button cancelBtn=(Button)view.findViewById(R.id.dialog_two_btn_cancel);
        String title=this.getDialogTitle();
        // Only the title's visibility follows this branch; the divider is set to GONE whether or
        // not a title is present.
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
        }else {
            titleTv.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        String message = this.getDialogMessage();
        // A null or empty message hides the message view, so it takes no space.
        if(!TextUtils.isEmpty(message)){
            contentTv.setText(message);
            contentTv.setVisibility(View.VISIBLE);
        }else{
            contentTv.setVisibility(View.GONE);
        }
        String positive=this.getDialogPositive();
        // Null or empty labels keep the layout's default button text.
        if(!TextUtils.isEmpty(positive)){
            sureBtn.setText(positive);
        }
        String negitive=this.getDialogNegative();
        if(!TextUtils.isEmpty(negitive)){
            cancelBtn.setText(negitive);
        }

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The listener is optional; with none set, either button just closes the
                    // dialog.
                    listener.onConfirm(v);
                }
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCancel(v);
                }
                dismiss();
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pay_double_btn;
    }
}
