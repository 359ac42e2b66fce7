/*
 * Callback contract through which AccountPresenter hands the stored Facebook account to its
 * screen.
 */
package com.ellefen.baisheng.ui.personalcenter.contract;

import com.ellefen.baisheng.callback.ContextCallback;

public interface AccountView {

    interface FacebookView extends ContextCallback {
        void showFacebookAccount(String account);
    }

}
