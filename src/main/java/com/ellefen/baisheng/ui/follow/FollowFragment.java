/*
 * Shows the list of followed users with pull-to-refresh and load-more paging, driven by
 * FollowListPresenter through the FollowContract view methods that set the adapter, switch footer
 * states and report empty or failed loads. initViews creates the presenter, and the listeners and
 * loadData then call into it. Bus events reload the list through presenter.reset: an
 * UpdataFollowUser event, posted after an unfollow, first shows a toast through a Handler, while
 * an IsFollow event resets directly.
 */
package com.ellefen.baisheng.ui.follow;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment;
import com.ellefen.baisheng.event.FollowEvent;
import com.ellefen.baisheng.event.IsFollow;
import com.ellefen.baisheng.event.UpdataFollowUser;
import com.ellefen.baisheng.ui.follow.contract.FollowContract;
import com.ellefen.baisheng.ui.follow.presenter.FollowListPresenter;
import com.ellarex.library.adapter.wrapper.OnLoadMoreListener;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;
import com.ellarex.library.widget.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowFragment extends BaseFragment implements FollowContract.FollowView {
    private FollowListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Becomes true only at the end of initViews, once the layout manager and presenter exist.
     */
    private boolean isInited = false;

    @BindView(R.id.fragment_follow_xrecyerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.fragment_follow_swiperefresh)
    AutoSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.fragment_follow_ll)
    LinearLayout ll_follow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initViews() {
        // SwipeRefreshLayout color op
        mSwipeRefresh.setColorSchemeResources(R.color.main_color);
        mSwipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);

        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The presenter is created here, so initListeners and loadData, which both call it, depend
        // on initViews having run first.
        presenter = new FollowListPresenter(this);
        isInited = true;
    }

    @Override
    protected void initListeners() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is handled entirely by presenter.reset; the spinner itself is only
                // cleared when stopRefresh is called.
                presenter.reset();
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.setLoadMoreListener();
    }

    @Override
    protected boolean hasTopBar()
    {
        return true;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void stopRefresh(int second) {
        // The delay is given in seconds and converted to milliseconds: stopRefresh(2) clears the
        // spinner 2000 ms later, and 0 runs it on the next pass of the message queue.
        mSwipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // this may be post after on destory
                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        }, second * 1000);
    }

    @Override
    protected void restoreState(Parcelable state) {
    }

    @Override
    public void onResult(String rst) {

    }


    @Override
    protected View getContentView() {
        return ll_follow;
    }

    @Override
    public void showLoadFailed(boolean isRefresh, String msg) {
        super.showErrorView(isRefresh, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry first clears the error view by passing false and nulls, then resets the
                // presenter to load again.
                showErrorView(false, null, null);
                presenter.reset();
            }
        });
    }

    @Override
    public void setEmpty(boolean isRefresh, String msg) {
        // The msg argument is ignored: the empty view always shows follow_empty, and its button
        // posts a FollowEvent for other subscribers to act on.
        super.showEmptyView(isRefresh, mContext.getString(R.string.follow_empty), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FollowEvent());
            }
        });
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter, int loadingLayoutId) {
        mRecyclerView.setAdapter(adapter, loadingLayoutId);
    }

    @Override
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mRecyclerView.setOnLoadingMoreListener(loadMoreListener);
    }

    @Override
    public void startLoadMore() {
        // Opposite of showNoMoreData: progress and message shown, empty hint hidden.
        mRecyclerView.setVisibility(R.id.load_more_progress, true);
        mRecyclerView.setVisibility(R.id.load_more_msg, true);
        mRecyclerView.setVisibility(R.id.load_more_empty, false);

        mRecyclerView.startLoadMore();
    }

    @Override
    public void finishLoadMore() {
        mRecyclerView.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // The footer shows only the no-more hint, hiding progress and message; startLoadMore
        // reverses these three flags before loading.
        mRecyclerView.setVisibility(R.id.load_more_empty, true);
        mRecyclerView.setVisibility(R.id.load_more_progress, false);
        mRecyclerView.setVisibility(R.id.load_more_msg, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(UpdataFollowUser updataFollowUser) {
        // handleMessage does not check the what value 1; it toasts and resets for every message it
        // receives.
        messageHandler.sendEmptyMessage(1);
    }

    /**
     * Created without an explicit Looper, this Handler runs on the looper of the thread that
     * builds the fragment, so the toast and reset run there rather than on the thread that posted
     * the event.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(mContext, mContext.getString(R.string.user_detail_follow_cancle), Toast.LENGTH_SHORT).show();
            presenter.reset();
        }
    };

    @Subscribe
    public void onEvent(IsFollow isFollow) {
        // Any IsFollow event reloads the list, with no toast.
        presenter.reset();
    }
}
