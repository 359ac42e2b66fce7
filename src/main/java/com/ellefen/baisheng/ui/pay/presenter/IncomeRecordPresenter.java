/*
 * Pages through the user's income records into an IncomeRecordAdapter, twenty at a time. setupList
 * must run first: it creates the adapter, hands it to the view and wires load-more requests to
 * loadIncomeRecords(false). refresh resets pageIndex to 1 and loads with true. Each success either
 * replaces or appends data and uses the page size to decide whether more pages remain. Both
 * success and failure end by calling setLoadState(1).
 */
package com.ellefen.baisheng.ui.pay.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.IncomeRecord;
import com.ellefen.baisheng.data.model.IncomeRecordList;
import com.ellefen.baisheng.ui.pay.adapter.IncomeRecordAdapter;
import com.ellefen.baisheng.ui.pay.contract.RecordContract;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.ellarex.library.util.Utils;

import java.util.List;

public class IncomeRecordPresenter {

    private RecordContract.RecordView view;

    private IncomeRecordAdapter adapter;
    /**
     * Page number sent with the next request; refresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Held as a string for the request and parsed back to an int when a page's size is checked.
     */
    private String pageSize = "20";

    private Context context;

    public IncomeRecordPresenter(RecordContract.RecordView recordView) {
        view = recordView;
        context = view.getContext();
    }

    /**
     * pullToRefresh chooses between replacing and appending. The adapter must already exist from
     * setupList, or the callback fails with a NullPointerException.
     */
    public void loadIncomeRecords(final boolean pullToRefresh) {
        ApiClient.getIncomeRecords(pageIndex, pageSize, new ApiCallback<IncomeRecordList>() {
            @Override
            public void onSuccess(IncomeRecordList result, boolean isNetError) {
                // No (more) records, the backend's "-8" or an empty list: a refresh drops the old ones so the empty
                // view shows, and loading more ends. The page index moves on only past a page that came.
                if (isNetError || result == null || Utils.isListEmpty(result.getIncomeFlowList())) {
                    if (pullToRefresh) {
                        adapter.setNewData(null);
                    }
                    adapter.setEmptyView(R.layout.common_empty);
                    adapter.loadMoreEnd(pullToRefresh);
                } else {
                    pageIndex++;
                    List<IncomeRecord> records = result.getIncomeFlowList();
                    if (!Utils.isListEmpty(records)) {
                        if (pullToRefresh) {
                            adapter.setNewData(records);
                        } else if (records.size() > 0) {
                            adapter.addData(records);
                        }
                        // A short page is treated as the last one. With 20 per page, 13 records
                        // end loading more, while exactly 20 leave it open. A total that is a
                        // multiple of 20 therefore takes one more, empty, request to end.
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
                // The load state is reported first, so it is reset on every failure, whatever the
                // branch below.
                view.setLoadState(1);
                if (isNetError) {
                    // A network error shows the server message, or the generic tip when that is
                    // empty, and leaves the adapter untouched.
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
     * Paging is reset before the load, so the request asks for page 1 and its result replaces the
     * list.
     */
    public void refresh() {
        pageIndex = 1;
        loadIncomeRecords(true);
    }

    public void setupList(RecyclerView recyclerView) {
        adapter = new IncomeRecordAdapter(R.layout.item_income_record);
        view.setAdapter(adapter);
        // The listener is bound to recyclerView, and each request it raises loads the next page in
        // append mode.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadIncomeRecords(false);
            }
        }, recyclerView);
    }
}
