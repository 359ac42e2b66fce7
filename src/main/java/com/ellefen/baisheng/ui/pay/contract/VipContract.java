/*
 * Serves two presenters. VipPresenter builds the pager and shows the balance and VIP state.
 * KeyPresenter shows the key balance, the pay list and a description. obtainFragmentManager and
 * getCurrentPage let the pager be built and positioned.
 */
package com.ellefen.baisheng.ui.pay.contract;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.ui.pay.adapter.PayOneKeyAdapter;

public interface VipContract {

    interface VipView extends ContextCallback {

        void setPagerAdapter(PagerAdapter adapter);

        void showKeyBalance(String balance);

        void showBalance(String balance);

        void setPayAdapter(PayOneKeyAdapter adapter);

        void showLoading();

        void hideLoading();

        FragmentManager obtainFragmentManager();

        void showNetworkError();

        void showVipActive();

        int getCurrentPage();

        void showDescription(String description);
    }

}
