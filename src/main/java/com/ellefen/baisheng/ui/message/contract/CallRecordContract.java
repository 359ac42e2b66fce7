package com.ellefen.baisheng.ui.message.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.ui.message.adapter.VideoHistoryAdapter;

public interface CallRecordContract {
    interface CallRecordView extends ContextCallback {
        void setLoadState(int state);
        void showLoadError(boolean isNetworkError, String message);
        void showEmptyView(boolean isClickable, String message);
        void showLoading();
        void loadMoreComplete();
        void showNoMoreData();
        VideoHistoryAdapter getAdapter();
    }
}
