/*
 * Receives AlertDialog button clicks; the dialog dismisses itself after each call.
 */
package com.ellarex.library.dialog;

import android.view.View;

public interface OnDialogClickListener {

    void onPositiveClick(View view);

    void onNegativeClick(View view);
}
