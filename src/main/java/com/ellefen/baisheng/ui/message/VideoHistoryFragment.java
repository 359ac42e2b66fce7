/*
 * Shows a pull-to-refresh, load-more list of past video call records and serves as the view side
 * of a CallRecordPresenter. initViews builds the adapter and presenter, bindListeners wires
 * refresh, load-more and item taps to that presenter, and loadData starts it. The presenter then
 * drives this fragment through the CallRecordView callbacks and reaches the rows through
 * getAdapter. The firstLoad flag is shared between initViews and the refresh listener so that the
 * first refresh callback does not start a second load. The three bound views are filled in by the
 * view binding before use and set to null again on unbind.
 */
package com.ellefen.baisheng.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment;
import com.ellefen.baisheng.data.model.VideoRecord;
import com.ellefen.baisheng.ui.message.adapter.VideoHistoryAdapter;
import com.ellefen.baisheng.ui.message.contract.CallRecordContract;
import com.ellefen.baisheng.ui.message.presenter.CallRecordPresenter;
import com.ellarex.library.adapter.MultiTypeRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.adapter.wrapper.OnLoadMoreListener;
import com.ellarex.library.util.SnackBarUtil;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;
import com.ellarex.library.widget.XRecyclerView;

public class VideoHistoryFragment extends BaseFragment implements CallRecordContract.CallRecordView {
    private VideoHistoryAdapter adapter;

    /**
     * Set true in initViews and cleared by the first onRefresh, which is then skipped; every later
     * pull calls presenter.refresh.
     */
    private boolean firstLoad;

    @BindView(R.id.video_history_root)
    FrameLayout mFlRoot;

    @BindView(R.id.video_history_refresh)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.video_history_list)
    XRecyclerView mRecyclerView;

    private CallRecordPresenter presenter;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected View getContentView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_history;
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

        // Vertical and not reversed; fixed size tells the list its own bounds do not change when
        // the adapter contents change.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new VideoHistoryAdapter(context, R.layout.item_video_history, getFragmentManager());
        // The second argument is the footer layout whose progress, message and empty views are
        // toggled by showLoading and showNoMoreData.
        mRecyclerView.setAdapter(adapter, R.layout.common_load_more);
        // The presenter takes this fragment as its view; it must exist before bindListeners and
        // loadData, which both call it.
        presenter = new CallRecordPresenter(this);

        firstLoad = true;
    }

    @Override
    protected void bindListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The first callback after initViews only clears the flag, so the initial data
                // comes from presenter.start in loadData and not from refresh.
                if (firstLoad) {
                    firstLoad = false;
                } else {
                    presenter.refresh();
                }

            }
        });

        // 加载更多的监听
        mRecyclerView.setOnLoadingMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

        adapter.setOnItemClickListener(new MultiTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerViewHolder holder) {
                VideoRecord record = (VideoRecord) adapter.getItemByPosition(position);
                if (record != null) {
                    record.getUserBase();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.start();
    }

    @Override
    protected void onRestoreState(Parcelable savedState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*------------------------------------------CallRecordView---------------------------------------------*/

    @Override
    public void onResult(String msg) {
        SnackBarUtil.showShort(mFlRoot, msg);
    }

    @Override
    public void showLoadError(boolean isNetworkError, String errorMsg) {
        super.showLoadError(isNetworkError, errorMsg, new View.OnClickListener() {
            // Retry first calls the base three-argument form with false and nulls, then asks the
            // presenter to refresh.
            @Override
            public void onClick(View v) {
                showLoadError(false, null, null);
                presenter.refresh();
            }
        });
    }

    @Override
    public void showEmptyView(boolean isClickable, String errorMsg) {
        super.showEmptyView(isClickable, errorMsg, new View.OnClickListener() {
            // Same pattern as the load-error retry: reset through the base three-argument form,
            // then refresh.
            @Override
            public void onClick(View v) {
                showEmptyView(false, null, null);
                presenter.refresh();
            }
        });
    }

    @Override
    public void setLoadState(int delaySec) {
        // Stops the refresh spinner after delaySec seconds, e.g. 2 gives a 2000 ms delay; a
        // spinner that has already stopped is left alone.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field can be null by the time this runs if unbind cleared the bindings
                // during the delay.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, delaySec * 1000);
    }

    @Override
    public void showLoading() {
        // Shows the footer progress and message, hides the no-more marker, then enters the
        // load-more state; showNoMoreData applies the opposite visibility.
        mRecyclerView.setVisibility(R.id.load_more_progress, true);
        mRecyclerView.setVisibility(R.id.load_more_msg, true);
        mRecyclerView.setVisibility(R.id.load_more_empty, false);
        mRecyclerView.startLoadMore();
    }

    @Override
    public void loadMoreComplete() {
        // Ends the load-more state begun by startLoadMore in showLoading.
        mRecyclerView.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        mRecyclerView.setVisibility(R.id.load_more_empty, true);
        mRecyclerView.setVisibility(R.id.load_more_progress, false);
        mRecyclerView.setVisibility(R.id.load_more_msg, false);
    }

    @Override
    public VideoHistoryAdapter getAdapter() {
        return adapter;
    }
}
