/*
 * Builds the withdrawal confirmation text from a string resource and shows it through the library
 * AlertDialog with a confirm and a cancel button.
 */
package com.ellefen.baisheng.customload;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellarex.library.dialog.AlertDialog;
import com.ellarex.library.dialog.OnDialogClickListener;

/**
 * 提现确认框：显示收款姓名、提现数量和身份证号，确认后才提交
 */
public class WithdrawConfirmDialog {

    public static void show(FragmentManager manager, String title, String realName, String amount, String idCard,
                            OnDialogClickListener listener) {
        // The application context only formats strings here; realName, amount and idCard fill the
        // resource's placeholders in that order.
        Context context = BaseApplication.getAppContext();
        AlertDialog.show(manager, title, context.getString(R.string.withdraw_confirm_msg, realName, amount, idCard),
                context.getString(R.string.withdraw_confirm_positive), context.getString(R.string.cancel), listener);
    }
}
