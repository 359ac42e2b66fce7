/*
 * Declares the view calls the presenter makes: switch state, cache size text, a confirmation
 * dialog and the version name; ContextCallback supplies getContext and onResult, which the
 * presenter also calls.
 */
package com.ellefen.baisheng.ui.setting;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellarex.library.dialog.OnDialogClickListener;

public interface SettingContract {

    interface SettingView extends ContextCallback {

        void setSwitchChecked(boolean checked);

        void setCacheSize(String size);

        void showDialog(String content, OnDialogClickListener listener);

        void showVersion(String versionName);
    }
}
