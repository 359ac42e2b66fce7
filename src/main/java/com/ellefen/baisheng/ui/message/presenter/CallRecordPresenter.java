package com.ellefen.baisheng.ui.message.presenter;

import android.content.Context;

import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.CallRecord;
import com.ellefen.baisheng.data.model.VideoRecord;
import com.ellefen.baisheng.ui.message.contract.CallRecordContract;
import com.ellarex.library.util.Utils;

import java.util.List;

public class CallRecordPresenter {
    private Context context;
    private CallRecordContract.CallRecordView view;
    private int page = 1;

    public CallRecordPresenter(CallRecordContract.CallRecordView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void start() {
        loadRecords();
    }

    public void refresh() {
        page = 1;
        loadRecords();
    }

    public void loadMore() {
        view.showLoading();
        page++;
        loadRecords();
    }

    private void loadRecords() {
        ApiClient.getCallRecords(page, "", new ApiCallback<CallRecord>() {
            @Override
            public void onSuccess(CallRecord model, boolean noData) {
                if (noData) {
                    if (page == 1) {
                        view.showEmptyView(true, null);
                    } else if (page > 1) {
                        view.showNoMoreData();
                    }
                } else {
                    if (model != null) {
                        List<VideoRecord> list = model.getListRecord();
                        if (!Utils.isListEmpty(list)) {
                            if (page == 1) {
                                view.getAdapter().bind(list);
                            } else if (page > 1) {
                                view.getAdapter().appendToList(list);
                            }
                            view.loadMoreComplete();
                        }
                    }

                }
                view.setLoadState(1);
            }

            @Override
            public void onFailure(String message, boolean noNetwork) {
                view.setLoadState(1);
                // a failed page is asked for again by the next load more
                if (page > 1) {
                    page--;
                    view.loadMoreComplete();
                }
                if (!noNetwork) {
                    view.showLoadError(true, message);
                }
            }
        });
    }
}
