/*
 * A base for pickers with three wheels: subclasses fill each wheel and supply the listener.
 * setDialogContentView finds the views, calls setupFirstWheel, setupSecondWheel and
 * setupThirdWheel in that order, and fetches the listener. It then applies the title and button
 * labels from the base getters and wires the buttons. Confirm reports the selected texts of the
 * three wheels in order, cancel reports only the click, and both dismiss afterwards.
 */
package com.ellefen.baisheng.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellarex.library.dialog.BaseDialogFragment;
import com.ellarex.library.widget.WheelView;

public abstract class ThreeWheelDialog extends BaseDialogFragment {

    public interface ThreeWheelListener{
        /**
         * The texts arrive as first, second and third wheel, in that order.
         */
        void onConfirm(View clickView, String selectedText1, String selectedText2, String selectedText3);
        void onCancel(View clickView);
    }

    /**
     * May return null, in which case both buttons just close the dialog.
     */
    protected abstract ThreeWheelListener getListener();
    /**
     * Each setup receives its wheel once per content setup and should give it data; a subclass may
     * also hide the wheel.
     */
    protected abstract void setupFirstWheel(WheelView wheel);
    protected abstract void setupSecondWheel(WheelView wheel);
    protected abstract void setupThirdWheel(WheelView wheel);

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_three_wheel;
    }

    @Override
    protected void setDialogContentView(View view) {
        final TextView titleTv=(TextView)view.findViewById(R.id.dialog_three_wheel_title);
        View dividerView=view.findViewById(R.id.dialog_three_wheel_divider);
        final WheelView firstWheel=(WheelView)view.findViewById(R.id.dialog_three_wheelview1);
        final WheelView secondWheel=(WheelView)view.findViewById(R.id.dialog_three_wheelview2);
        final WheelView thirdWheel=(WheelView)view.findViewById(R.id.dialog_three_wheelview3);
        final Button sureBtn=(Button)view.findViewById(R.id.dialog_three_wheel_sure);
        final Button cancelBtn=(Button)view.findViewById(R.id.dialog_three_wheel_cancel);

        // The fixed order lets a later setup depend on an earlier one. TwoLocationSelectDialog,
        // for example, assigns the second wheel in setupSecondWheel, and its first wheel's
        // selection handler reads that wheel.
        setupFirstWheel(firstWheel);
        setupSecondWheel(secondWheel);
        setupThirdWheel(thirdWheel);

        // Fetched after the wheels are set up and cached for the click handlers.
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
                    // All three texts are read at click time, including the text of a wheel a
                    // subclass has hidden.
                    listener.onConfirm(v,firstWheel.getSelectedText(),secondWheel.getSelectedText(),thirdWheel.getSelectedText());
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
     * The cached result of getListener(), assigned during content setup and read by both click
     * handlers.
     */
    private ThreeWheelListener listener;
}
