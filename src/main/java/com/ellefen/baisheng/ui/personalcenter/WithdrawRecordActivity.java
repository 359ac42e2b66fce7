/*
 * Lists withdrawal records in a pull-to-refresh list with paged loading. WithdrawPresenter does
 * the loading and drives the screen through the WithdrawView.WithdrawActions methods here: it
 * fills the adapter from getRecordAdapter, toggles the load-more footer, and shows error or empty
 * states. loadData starts the presenter, a pull calls refresh, and reaching the end of the list
 * calls loadMore. The presenter is created in initView, so the listeners and loadData depend on
 * initView having run first.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseTopBarActivity;
import com.ellefen.baisheng.ui.personalcenter.adapter.WithdrawRecordAdapter;
import com.ellefen.baisheng.ui.personalcenter.contract.WithdrawView;
import com.ellefen.baisheng.ui.personalcenter.presenter.WithdrawPresenter;
import com.ellarex.library.adapter.wrapper.OnLoadMoreListener;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.SnackBarUtil;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;
import com.ellarex.library.widget.XRecyclerView;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseTopBarActivity implements WithdrawView.WithdrawActions {

    @BindView(R.id.withdraw_record)
    FrameLayout mFlRecord;
    @BindView(R.id.withdraw_record_refresh)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.withdraw_record_list)
    XRecyclerView mRecyclerView;
    private WithdrawRecordAdapter adapter;
    private WithdrawPresenter presenter;
    /**
     * True until the first onRefresh callback, which is then skipped.
     */
    private boolean isFirstLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.person_withdraw_record);
    }

    @Override
    protected void handleIntentData(Parcelable data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through WithdrawRecordActivity_ViewBinding after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new WithdrawRecordAdapter(context, R.layout.item_withdraw_record);
        // The second argument is the footer layout, whose load_more_progress, load_more_msg and
        // load_more_empty views the show methods below toggle.
        mRecyclerView.setAdapter(adapter, R.layout.common_load_more);
        presenter = new WithdrawPresenter(this);
        isFirstLoad = true;
    }

    @Override
    protected void loadData() {
        presenter.start();
    }

    @Override
    protected void bindListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The first refresh callback only clears the flag, which leaves the first load to
                // presenter.start from loadData. Later pulls call presenter.refresh.
                if (isFirstLoad) {
                    isFirstLoad = false;
                } else {
                    presenter.refresh();
                }
            }
        });

        mRecyclerView.setOnLoadingMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
    }

    @Override
    protected boolean isTopBarHidden() {
        return false;
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected void onNetTypeChanged(NetUtil.NetType type) {

    }

    @Override
    protected void onPageHide() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onResult(String msg) {
        SnackBarUtil.showShort(mFlRecord, msg);
    }

    @Override
    public void showError(boolean show, String ms) {
        // The retry listener hides the error view first and then reloads through
        // presenter.refresh; showEmpty below follows the same pattern.
        super.toggleShowError(show, ms, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShowError(false, null, null);
                presenter.refresh();
            }
        });
    }

    @Override
    public void showEmpty(boolean show, String ms) {
        super.toggleShowEmpty(show, ms, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShowEmpty(false, null, null);
                presenter.refresh();
            }
        });
    }

    @Override
    public void setLoadingState(int seconds) {
        // Stops the refresh spinner after seconds × 1000 ms, so 3 gives 3000 ms. The null and
        // isRefreshing checks skip the call if the field was cleared or the spinner already
        // stopped in the meantime.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, seconds * 1000);

    }

    @Override
    public void showLoading() {
        // Shows progress and message in the footer and hides the no-more view before starting load
        // more. showNoMoreData sets the opposite three states.
        mRecyclerView.setVisibility(R.id.load_more_progress, true);
        mRecyclerView.setVisibility(R.id.load_more_msg, true);
        mRecyclerView.setVisibility(R.id.load_more_empty, false);
        mRecyclerView.startLoadMore();
    }

    @Override
    public void showContent() {
        mRecyclerView.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        mRecyclerView.setVisibility(R.id.load_more_empty, true);
        mRecyclerView.setVisibility(R.id.load_more_progress, false);
        mRecyclerView.setVisibility(R.id.load_more_msg, false);
    }

    @Override
    public WithdrawRecordAdapter getRecordAdapter() {
        return adapter;
    }
}
