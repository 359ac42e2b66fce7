/*
 * Pages through the user's withdraw records into a WithdrawRecordAdapter, twenty per request.
 * setupList has to run before any load: it creates the adapter, gives it to the view and sends
 * each load-more request to loadWithdrawRecords(false). refresh starts again from page 1 with
 * true. A successful page either replaces or extends the list and uses its size to decide whether
 * loading more ends. Every outcome finishes with setLoadState(1).
 */
package com.ellefen.baisheng.ui.pay.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.WithdrawRecord;
import com.ellefen.baisheng.data.model.WithdrawRecordList;
import com.ellefen.baisheng.ui.pay.adapter.WithdrawRecordAdapter;
import com.ellefen.baisheng.ui.pay.contract.RecordContract;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.ellarex.library.util.Utils;

import java.util.List;

public class WithdrawRecordPresenter {

    private RecordContract.RecordView view;

    private WithdrawRecordAdapter adapter;
    /**
     * Page number for the next request; refresh puts it back to 1.
     */
    private int pageIndex = 1;
    /**
     * A string for the request, parsed to an int when a page's size is checked.
     */
    private String pageSize = "20";

    private Context context;

    public WithdrawRecordPresenter(RecordContract.RecordView recordView) {
        view = recordView;
        context = view.getContext();
    }

    /**
     * pullToRefresh picks between replacing and appending. adapter is set only by setupList, so
     * calling this first fails with a NullPointerException in the callback.
     */
    public void loadWithdrawRecords(final boolean pullToRefresh) {
        ApiClient.getWithdrawRecords(pageIndex, pageSize, new ApiCallback<WithdrawRecordList>() {
            @Override
            public void onSuccess(WithdrawRecordList result, boolean isNetError) {
                // No (more) records, the backend's "-8" or an empty list: a refresh drops the old ones so the empty
                // view shows, and loading more ends. The page index moves on only past a page that came.
                if (isNetError || result == null || Utils.isListEmpty(result.getListRecord())) {
                    if (pullToRefresh) {
                        adapter.setNewData(null);
                    }
                    adapter.setEmptyView(R.layout.common_empty);
                    adapter.loadMoreEnd(pullToRefresh);
                } else {
                    pageIndex++;
                    List<WithdrawRecord> records = result.getListRecord();
                    if (!Utils.isListEmpty(records)) {
                        if (pullToRefresh) {
                            adapter.setNewData(records);
                        } else if (records.size() > 0) {
                            adapter.addData(records);
                        }
                        // Fewer records than the page size mean the last page. For example, 7 of
                        // 20 end loading more, while a full 20 keep it open, so totals divisible
                        // by 20 need one further, empty, page to end.
                        if (records.size() < Integer.parseInt(pageSize)) {
                            adapter.loadMoreEnd(pullToRefresh);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
                view.setLoadState(1);
            }

            @Override
            public void onFailed(String msg, boolean isNetError) {
                // Reported before the branches, so the load state is reset on every failure.
                view.setLoadState(1);
                if (isNetError) {
                    // A network error shows the server text, or the generic tip when it is empty,
                    // and the list is left unchanged.
                    view.showError(false, TextUtils.isEmpty(msg) ? context.getString(R.string.tip_error) : msg);
                } else if (pullToRefresh) {
                    // A failed refresh turns load-more back on, while a failed load-more is marked
                    // failed on the adapter.
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Paging restarts before the load, so page 1 is requested and replaces the current rows.
     */
    public void refresh() {
        pageIndex = 1;
        loadWithdrawRecords(true);
    }

    public void setupList(RecyclerView recyclerView) {
        adapter = new WithdrawRecordAdapter(R.layout.item_withdraw_record);
        view.setAdapter(adapter);
        // Bound to recyclerView, so each request for more loads the following page in append mode.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadWithdrawRecords(false);
            }
        }, recyclerView);
    }
}
