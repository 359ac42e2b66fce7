/*
 * A two-button dialog with a text field, whose entry goes to an EditDoubleButtonListener on
 * confirm. newInstance packs the title, message, labels and cancelable flag into the arguments
 * bundle and keeps the listener in a field. setDialogContentView reads these values back through
 * the base getters, fills the views and wires both buttons. Each button calls the listener if one
 * is set and then dismisses the dialog.
 */
package com.ellefen.baisheng.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellarex.library.dialog.BaseDialogFragment;

public class EditTwoButtonDialog extends BaseDialogFragment{


    private EditDoubleButtonListener listener;
    /**
     * Read inside the confirm click handler, so it yields whatever is typed at the moment of the
     * click.
     */
    private EditText input;

    public static EditTwoButtonDialog newInstance(String title, String message,
                                              String positive, String negitive, boolean cancelable,
                                              EditDoubleButtonListener listener){
        EditTwoButtonDialog dialog=new EditTwoButtonDialog();
        dialog.listener=listener;
        dialog.setArguments(getDialogBundle(title,message,positive,negitive,cancelable));
        return dialog;
    }

    @Override
    protected void setDialogContentView(View view) {
        final TextView titleTv=(TextView)view.findViewById(R.id.dialog_two_btn_title);
        View dividerView=view.findViewById(R.id.dialog_two_btn_divider);
        input=(EditText)view.findViewById(R.id.dialog_two_btn_content);
        final Button sureBtn=(Button)view.findViewById(R.id.dialog_two_btn_sure);
        final Button cancelBtn=(Button)view.findViewById(R.id.dialog_two_btn_cancel);
        String title=this.getDialogTitle();
        // The title and divider are shown or hidden together; a null or empty title hides both.
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }else {
            titleTv.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        String message = this.getDialogMessage();
        // The message fills the hint, not the text, so confirming an untouched field delivers an
        // empty string.
        if(!TextUtils.isEmpty(message)){
            input.setHint(message);
        }
        // Null or empty labels leave the layout's own button text in place.
        String positive=this.getDialogPositive();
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
                    // The callback runs before dismiss. With no listener, either button only
                    // closes the dialog.
                    listener.onConfirm(v,input.getText().toString());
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
        return R.layout.dialog_edit_double_btn;
    }
}
