/*
 * An age picker built on OneWheelDialog. newInstance keeps the item list, the listener and the
 * gender flag in fields, and puts the title and button labels into the arguments bundle with no
 * message. The base dialog calls setupWheel to fill and preselect the wheel, then calls
 * getListener to route confirm and cancel.
 */
package com.ellefen.baisheng.ui.dialog;

import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellarex.library.widget.WheelView;

import java.util.List;

public class AgeWheelDialog extends OneWheelDialog {
    private List<String> items;
    private boolean defaultByGender;
    private OneWheelListener listener;
    private int selectedIndex=0;//使用它进行默认选择。
    public static AgeWheelDialog newInstance(boolean defaultByGender,List<String> items,
                                             String title, String positive, String negitive, boolean cancelable,
                                             OneWheelListener listener){
        AgeWheelDialog dialog=new AgeWheelDialog();
        dialog.listener=listener;
        dialog.items=items;
        dialog.defaultByGender=defaultByGender;
        dialog.setArguments(getDialogBundle(title,null,positive,negitive,cancelable));
        return dialog;
    }

    @Override
    protected void setupWheel(WheelView wheelView) {
        wheelView.setData(items);
        // Clamps a negative index to 0 before it reaches the wheel.
        if(selectedIndex<0){
            selectedIndex=0;
        }
        // With the flag set, the preselected row depends on UserPreference.isMale(): index 35 when
        // it returns true, 25 otherwise. These are positions in items, not values looked up in it.
        if(defaultByGender){
            boolean isMale= UserPreference.isMale();
            if(isMale){
                wheelView.setDefaultIndex(35);
            }else{
                wheelView.setDefaultIndex(25);
            }
        }else{
            wheelView.setDefaultIndex(selectedIndex);
        }
    }

    @Override
    protected OneWheelListener getListener() {
        // Read once by the base class when it sets up the content.
        return listener;
    }


}
