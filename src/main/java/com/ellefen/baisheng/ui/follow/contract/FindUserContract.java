/*
 * Declares the view side of an account lookup: supplying the account, then receiving either a
 * found id or an error message.
 */
package com.ellefen.baisheng.ui.follow.contract;

import com.ellefen.baisheng.callback.ContextCallback;

public interface FindUserContract {

    interface FindUserView extends ContextCallback {

        void onUserFound(String id);

        void showError(String msg);

        String getAccount();
    }
}
