package com.ellefen.baisheng.ui.pay.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment;
import com.ellefen.baisheng.ui.pay.contract.RecordContract;
import com.ellefen.baisheng.ui.pay.presenter.WithdrawRecordPresenter;
import com.ellarex.library.util.ToastUtil;

/**
 * The wallet's withdrawal tab: a pull-to-refresh list of withdrawal records that loads more at the end.
 */
public class WithdrawalRecordFragment extends BaseFragment implements RecordContract.RecordView {

    @BindView(R.id.record_list_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.record_list_recyclerview)
    RecyclerView recyclerView;
    private WithdrawRecordPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        presenter = new WithdrawRecordPresenter(this);
        presenter.setupList(recyclerView);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(() -> presenter.refresh());
    }

    @Override
    protected void loadData() {
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setLoadState(int state) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(boolean pullOrNot, String msg) {
        ToastUtil.showShortToast(mContext, msg);
    }

    @Override
    public void onResult(String result) {
        ToastUtil.showShortToast(mContext, result);
    }
}
