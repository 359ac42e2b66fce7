/*
 * Pages withdrawal records, twenty per request, into the view's adapter. start and refresh request
 * page 1, and loadMore advances the page first. The response callback uses the shared page counter
 * to choose between replacing the list on page 1 and appending on later pages.
 */
package com.ellefen.baisheng.ui.personalcenter.presenter;

import android.content.Context;

import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.WithdrawRecord;
import com.ellefen.baisheng.data.model.WithdrawRecordList;
import com.ellefen.baisheng.ui.personalcenter.contract.WithdrawView;
import com.ellarex.library.util.Utils;

import java.util.List;

public class WithdrawPresenter {

    private WithdrawView.WithdrawActions view;
    /**
     * One-based; reset by refresh and increased by loadMore before its request.
     */
    private int page = 1;
    private Context context;

    public WithdrawPresenter(WithdrawView.WithdrawActions view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void start() {
        requestRecords();
    }

    public void refresh(){
        page = 1;
        requestRecords();
    }

    public void loadMore() {
        view.showLoading();
        page++;
        requestRecords();
    }

    private void requestRecords() {
        ApiClient.getWithdrawRecords(page, "20", new ApiCallback<WithdrawRecordList>() {
            @Override
            public void onSuccess(WithdrawRecordList result, boolean isNetError) {
                // When the callback's second flag is true, page 1 shows the empty state and later
                // pages show no-more-data.
                if (isNetError) {
                    if (page == 1) {
                        view.showEmpty(true, null);
                    } else if (page > 1) {
                        view.showNoMoreData();
                    }
                } else {
                    if (result != null) {
                        List<WithdrawRecord> recrods = result.getListRecord();
                        // A null or empty list changes nothing apart from the loading state.
                        if (!Utils.isListEmpty(recrods)) {
                            if (page == 1) {
                                view.getRecordAdapter().bind(recrods);
                            } else if (page > 1) {
                                view.getRecordAdapter().appendToList(recrods);
                            }
                            view.showContent();
                        }
                    }
                }
                view.setLoadingState(1);
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                view.setLoadingState(1);
                // Only non-network failures show an error; a network failure just ends the loading
                // state.
                if (!isNetError) {
                    view.showError(true, msg);
                }
            }
        });
    }
}
