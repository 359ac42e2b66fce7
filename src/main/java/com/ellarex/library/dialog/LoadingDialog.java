/*
 * App-wide single loading dialog. show creates and displays one non-cancelable instance unless one
 * is already held in sDialog, and hide dismisses it and clears the field so that the next show
 * works.
 */
package com.ellarex.library.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ellarex.library.R;

/**
 * 全局唯一的加载框
 */
public class LoadingDialog extends BaseDialogFragment {

    private static LoadingDialog sDialog;

    public static void show(FragmentManager manager) {
        // A second show while one is held does nothing.
        if (manager == null || sDialog != null) {
            return;
        }
        sDialog = new LoadingDialog();
        sDialog.setArguments(getDialogBundle(null, null, null, null, false));
        sDialog.show(manager, "loading_dialog");
    }

    public static void hide() {
        if (sDialog != null) {
            // Allowing state loss lets hide run after the host's state is saved without throwing.
            sDialog.dismissAllowingStateLoss();
            sDialog = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.library_loading_dialog;
    }

    @Override
    protected void setDialogContentView(View view) {
    }
}
