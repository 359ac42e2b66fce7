/*
 * Base for the library's dialogs. Subclasses supply a layout id and bind the inflated view in
 * setDialogContentView, while the texts and the cancelable flag travel in the arguments Bundle
 * built by getDialogBundle. onCreate applies the no-title style and the cancelable flag, and
 * onCreateView clears the window background and inflates the layout before handing it to the
 * subclass. Because the values live in the arguments, they are restored when the fragment is
 * recreated.
 */
package com.ellarex.library.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * 对话框基类：布局由getLayoutResId()给出，标题、内容、按钮文字和可否取消放在arguments中
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "dialog_title";
    private static final String KEY_MESSAGE = "dialog_message";
    private static final String KEY_POSITIVE = "dialog_positive";
    private static final String KEY_NEGATIVE = "dialog_negative";
    private static final String KEY_CANCELABLE = "dialog_cancelable";

    protected abstract int getLayoutResId();

    protected abstract void setDialogContentView(View view);

    /**
     * Any of the strings may be null, in which case its getter returns null.
     */
    protected static Bundle getDialogBundle(String title, String message, String positive, String negative, boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_POSITIVE, positive);
        bundle.putString(KEY_NEGATIVE, negative);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
        // Defaults to cancelable when there are no arguments or the key is missing.
        setCancelable(getArguments() == null || getArguments().getBoolean(KEY_CANCELABLE, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only what the inflated layout draws.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Called before the view is returned, so the subclass can look up child views at once.
        setDialogContentView(view);
        return view;
    }

    protected String getDialogTitle() {
        return getArgument(KEY_TITLE);
    }

    protected String getDialogMessage() {
        return getArgument(KEY_MESSAGE);
    }

    protected String getDialogPositive() {
        return getArgument(KEY_POSITIVE);
    }

    protected String getDialogNegative() {
        return getArgument(KEY_NEGATIVE);
    }

    private String getArgument(String key) {
        // Returns null when there are no arguments, so subclasses must accept null texts.
        return getArguments() == null ? null : getArguments().getString(key);
    }
}
