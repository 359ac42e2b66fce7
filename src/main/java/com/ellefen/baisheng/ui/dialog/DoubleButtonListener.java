/*
 * The callback pair that the two-button dialogs call with the clicked view before they dismiss
 * themselves.
 */
package com.ellefen.baisheng.ui.dialog;

import android.view.View;

public interface DoubleButtonListener {
    void onConfirm(View view);
    void onCancel(View view);
}
