/*
 * Shows a pull-to-refresh list of records driven by a presenter. initViews calls setupRecords,
 * which attaches the presenter to the list and returns its refresh action; both the swipe gesture
 * and loadData then run that action. The presenter answers through setAdapter, setLoadState and
 * showError. Subclasses override only setupRecords to choose a different presenter.
 */
package com.ellefen.baisheng.ui.pay.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment;
import com.ellefen.baisheng.ui.pay.contract.RecordContract;
import com.ellefen.baisheng.ui.pay.presenter.IncomeRecordPresenter;
import com.ellarex.library.util.ToastUtil;

/**
 * The wallet's income tab: a pull-to-refresh list of income records that loads more at the end. The withdrawal tab
 * is the same list with its own presenter.
 */
public class IncomeDetailFragment extends BaseFragment implements RecordContract.RecordView {

    @BindView(R.id.record_list_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.record_list_recyclerview)
    RecyclerView recyclerView;
    /**
     * Set in initViews and run by both the swipe and loadData, so initViews must run before either
     * of them.
     */
    private Runnable refresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        refresh = setupRecords(recyclerView);
    }

    /** Puts this tab's records presenter on the list; returns its refresh. */
    protected Runnable setupRecords(RecyclerView list) {
        IncomeRecordPresenter presenter = new IncomeRecordPresenter(this);
        presenter.setupList(list);
        return presenter::refresh;
    }

    @Override
    protected void setListeners() {
        // The lambda reads the field when a refresh happens, not when the listener is registered.
        refreshLayout.setOnRefreshListener(() -> refresh.run());
    }

    @Override
    protected void loadData() {
        // Turns the spinner on for the first load as well; setLoadState turns it off whatever
        // state arrives.
        refreshLayout.setRefreshing(true);
        refresh.run();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setLoadState(int state) {
        // Any state ends the spinner; the state value itself is not used here.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(boolean pullOrNot, String msg) {
        // Only the message is shown; pullOrNot is not read.
        ToastUtil.showShortToast(mContext, msg);
    }

    @Override
    public void onResult(String result) {
        ToastUtil.showShortToast(mContext, result);
    }
}
