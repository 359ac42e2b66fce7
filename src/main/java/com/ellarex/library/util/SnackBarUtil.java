/*
 * Shows Snackbars on the given view: a short one that dismisses itself, or an indefinite one with
 * an action, whose instance is returned to the caller.
 */
package com.ellarex.library.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtil {

    public static void showShort(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 一直显示，由调用者dismiss
     */
    public static Snackbar showWithAction(View view, String msg, String action, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE).setAction(action, listener);
        snackbar.show();
        return snackbar;
    }
}
