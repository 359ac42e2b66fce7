/*
 * Confirmation dialog with a title, a message and two buttons. The static show methods put the
 * texts and the cancelable flag into the fragment arguments and keep the listener in a field;
 * setDialogContentView reads the texts back from the arguments. Either button reports to the
 * listener and then dismisses the dialog.
 */
package com.ellarex.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ellarex.library.R;

/**
 * 标题、内容和两个按钮的确认框，点击按钮回调后关闭
 */
public class AlertDialog extends BaseDialogFragment {

    /**
     * Unlike the texts, the listener is not stored in the arguments, so an instance recreated from
     * saved state has a null listener; the click handlers check for that and still dismiss.
     */
    private OnDialogClickListener listener;

    public static void show(FragmentManager manager, String title, String content, String positive, String negative,
                            OnDialogClickListener listener) {
        // Cancelable, so back or a tap outside closes the dialog; showNoCanceled passes false
        // instead.
        show(manager, title, content, positive, negative, listener, true);
    }

    public static void showNoCanceled(FragmentManager manager, String title, String content, String positive, String negative,
                                      OnDialogClickListener listener) {
        show(manager, title, content, positive, negative, listener, false);
    }

    private static void show(FragmentManager manager, String title, String content, String positive, String negative,
                             OnDialogClickListener listener, boolean cancelable) {
        AlertDialog dialog = new AlertDialog();
        dialog.listener = listener;
        dialog.setArguments(getDialogBundle(title, content, positive, negative, cancelable));
        dialog.show(manager, "alert_dialog");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.library_alert_dialog;
    }

    @Override
    protected void setDialogContentView(View view) {
        TextView title = view.findViewById(R.id.library_alert_title);
        title.setText(getDialogTitle());
        // The title is hidden when it is null or empty; the message view is always shown.
        title.setVisibility(TextUtils.isEmpty(getDialogTitle()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.library_alert_message)).setText(getDialogMessage());
        TextView positive = view.findViewById(R.id.library_alert_positive);
        positive.setText(getDialogPositive());
        positive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick(v);
            }
            // The dialog dismisses after the callback, whether or not a listener is set.
            dismiss();
        });
        TextView negative = view.findViewById(R.id.library_alert_negative);
        negative.setText(getDialogNegative());
        negative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick(v);
            }
            dismiss();
        });
    }
}
