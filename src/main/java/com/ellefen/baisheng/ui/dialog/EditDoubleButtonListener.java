/*
 * The callback for EditTwoButtonDialog; confirm also carries the text of its input field.
 */
package com.ellefen.baisheng.ui.dialog;

import android.view.View;

public interface EditDoubleButtonListener {
    void onConfirm(View view,String editText);
    void onCancel(View view);
}
