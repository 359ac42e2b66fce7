/*
 * Static shortcuts that build one of this package's dialog fragments through its newInstance
 * factory and show it on the given FragmentManager under a fixed tag. Each shortcut passes through
 * the title, the button labels and the cancelable flag, which the factories pack into the
 * arguments bundle. Each also passes the listener that the dialog calls on confirm or cancel
 * before it dismisses itself. The plain, pay and edit variants all use the tag "doubleBtnDialog".
 */
package com.ellefen.baisheng.ui.dialog;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class DialogUtils {

    /**
     * A plain confirm/cancel dialog: the message becomes body text, which is hidden when the
     * message is null or empty.
     */
    public static void showDoubleBtnDialog(FragmentManager fragmentManager, String title,
                                           String message, String positive, String negitive,
                                           boolean cancelable, DoubleButtonListener listener){
        TwoButtonDialog.newInstance(title,message,positive,negitive,cancelable,listener).show(fragmentManager,"doubleBtnDialog");
    }
    /**
     * Takes the same arguments as showDoubleBtnDialog but builds PayDoubleButtonDialog, whose
     * title divider stays hidden even when a title is set.
     */
    public static void showPayDoubleBtnDialog(FragmentManager fragmentManager, String title,
                                           String message, String positive, String negitive,
                                           boolean cancelable, DoubleButtonListener listener){
        PayDoubleButtonDialog.newInstance(title,message,positive,negitive,cancelable,listener).show(fragmentManager,"doubleBtnDialog");
    }

    /**
     * When defaultByGender is true, the preselected row is index 35 or 25
     * of ageList, chosen by gender; otherwise it is index 0.
     */
    public static void showAgeWheelDialog(FragmentManager fragmentManager,boolean defaultByGender, List<String> ageList, String title,
                                           String positive, String negitive,
                                           boolean cancelable, OneWheelDialog.OneWheelListener listener){
        // Uses the tag "ageSelectDialog", distinct from the "age_select" tag that AgeSelectDialog
        // uses.
        AgeWheelDialog.newInstance(defaultByGender,ageList,title,positive,negitive,cancelable,listener).show(fragmentManager,"ageSelectDialog");
    }

    /**
     * A province and city picker with no message. The listener still receives three texts,
     * although the third wheel is hidden and gets no data.
     */
    public static void showTwoLocationDialog(FragmentManager fragmentManager, String title,
                                               String positive, String negitive,
                                               boolean cancelable, ThreeWheelDialog.ThreeWheelListener listener){
        TwoLocationSelectDialog.newInstance(title,positive,negitive,cancelable,listener).show(fragmentManager,"twoLocationSelectDialog");
    }

    /**
     * Here the message becomes the input's hint rather than body text, and confirm delivers
     * whatever was typed.
     */
    public static void showEditDoubleBtnDialog(FragmentManager fragmentManager, String title,
                                           String message, String positive, String negitive,
                                           boolean cancelable, EditDoubleButtonListener listener){
        EditTwoButtonDialog.newInstance(title,message,positive,negitive,cancelable,listener).show(fragmentManager,"doubleBtnDialog");
    }
}
