/*
 * Screen callbacks that WithdrawPresenter drives while paging withdrawal records into the adapter
 * this view supplies.
 */
package com.ellefen.baisheng.ui.personalcenter.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.ui.personalcenter.adapter.WithdrawRecordAdapter;

public interface WithdrawView {
    interface WithdrawActions extends ContextCallback {
        /**
         * WithdrawPresenter passes 1 after every response, success or failure.
         */
        void setLoadingState(int loadingState);

        void showLoading();

        void showEmpty(boolean abortRefresh, String message);

        void showError(boolean abortRefresh, String message);

        void showNoMoreData();

        void showContent();

        WithdrawRecordAdapter getRecordAdapter();
    }

}
