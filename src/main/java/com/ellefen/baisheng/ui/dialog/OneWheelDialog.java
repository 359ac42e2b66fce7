/*
 * A base for single-wheel pickers: subclasses fill the wheel and supply the listener, while this
 * class handles the title, button labels and clicks. setDialogContentView finds the views, calls
 * setupWheel first and getListener second, then applies the title and labels from the base getters
 * and wires the buttons. Confirm passes the wheel's selected text to the listener and cancel
 * reports only the click; both dismiss afterwards.
 */
package com.ellefen.baisheng.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellarex.library.dialog.BaseDialogFragment;
import com.ellarex.library.widget.WheelView;

public abstract class OneWheelDialog extends BaseDialogFragment{

    /**
     * May return null, in which case confirm and cancel just close the dialog.
     */
    protected abstract OneWheelListener getListener();
    /**
     * Must give the wheel its data and default position; it runs once per content setup.
     */
    protected abstract void setupWheel(WheelView wheel);

    @Override
    protected void setDialogContentView(View view) {

        final TextView titleTv=(TextView)view.findViewById(R.id.dialog_one_wheel_title);
        View dividerView=view.findViewById(R.id.dialog_one_wheel_divider);
        final WheelView wheelView=(WheelView)view.findViewById(R.id.dialog_one_wheelview);
        final Button sureBtn=(Button)view.findViewById(R.id.dialog_one_wheel_sure);
        final Button cancelBtn=(Button)view.findViewById(R.id.dialog_one_wheel_cancel);

        // Runs before the handlers exist, so the wheel already holds its data when confirm later
        // reads it.
        setupWheel(wheelView);

        // Fetched once per content setup and cached in the field below, so a listener a subclass
        // swaps in later is not seen until the next setup.
        listener=getListener();
        String title=this.getDialogTitle();
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }else {
            titleTv.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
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
                    // The selected text is read at click time, so it reflects the wheel's last
                    // position.
                    listener.onConfirm(v,wheelView.getSelectedText());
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

    /**
     * The cached result of getListener(), read only by the two click handlers.
     */
    private OneWheelListener listener;
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_one_wheel;
    }

    public interface OneWheelListener{
        void onConfirm(View view,String selectedText);
        void onCancel(View view);
    }
}
