/*
 * Declares the callbacks a diamond purchase screen gives its presenter: showing the balance,
 * taking the product adapter, and switching loading and network-error states.
 */
package com.ellefen.baisheng.ui.pay.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.ui.pay.adapter.PayDiamondAdapter;

public interface DiamondContract {

    interface DiamondView extends ContextCallback {

        void showBalance(String balance);

        void setAdapter(PayDiamondAdapter adapter);

        void showNetworkError();

        void showLoading();

        void hideLoading();
    }

}
