/*
 * Reuses the income records screen whole and swaps only the presenter: setupRecords attaches a
 * WithdrawRecordPresenter to the list and returns its refresh, which the inherited swipe and load
 * code then runs.
 */
package com.ellefen.baisheng.ui.pay.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.ui.pay.presenter.WithdrawRecordPresenter;

/**
 * The wallet's withdrawal tab: the income tab's list with withdrawal records.
 */
public class WithdrawalRecordFragment extends IncomeDetailFragment {

    @Override
    protected Runnable setupRecords(RecyclerView list) {
        WithdrawRecordPresenter presenter = new WithdrawRecordPresenter(this);
        presenter.setupList(list);
        return presenter::refresh;
    }
}
