/*
 * Shows one category of users in a two-column pull-to-refresh grid whose data and adapter come
 * from a list presenter. The category arrives through the fragment arguments and is handed to the
 * presenter when data loads. Later refreshes come from pulls, search events, a payment event
 * deferred to the next resume, or the empty view's retry. On pause, the string returned by
 * CommonUtil.flushUserIds() is reported to the server.
 */
package com.ellefen.baisheng.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.PaySuccessEvent;
import com.ellefen.baisheng.event.SayHelloEvent;
import com.ellefen.baisheng.event.SearchEvent;
import com.ellefen.baisheng.invite.CategoryParams;
import com.ellefen.baisheng.ui.homepage.contract.ListContract;
import com.ellarex.library.util.ArgumentUtil;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseFragment implements ListContract.UserListView {

    @BindView(R.id.listfragment_swiperefresh_layout)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.listfragment_recyclerview)
    RecyclerView mRecyclerView;

    private com.ellefen.baisheng.ui.homepage.presenter.ListPresenter presenter;
    private CategoryParams category;
    /**
     * True only until the first refresh callback after initViews.
     */
    private boolean firstLoad;
    /**
     * Set by a payment event and consumed once in onResume, so the refresh waits for the next
     * resume.
     */
    private boolean needRefresh = false;

    /**
     * Stores the category in the arguments bundle; parseArguments casts it back, so it must be a
     * CategoryParams.
     */
    public static ListFragment newInstance(CategoryParams category) {
        ListFragment fragment = new ListFragment();
        fragment.setArguments(ArgumentUtil.setArgumentBundle(category));
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void parseArguments(Parcelable data) {
        category = (CategoryParams) data;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // Two equal-width columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        presenter = new com.ellefen.baisheng.ui.homepage.presenter.ListPresenter(this);
        firstLoad = true;

        CommonUtil.getUserIdMap();
    }

    @Override
    protected void setListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // That first callback is swallowed; every later pull calls presenter.refresh().
                if (firstLoad) {
                    firstLoad = false;
                } else {
                    presenter.refresh();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.bindRecyclerView(mRecyclerView);
        // The category type stored by newInstance selects what start() loads.
        presenter.start(category.type);
    }

    @Override
    public void onResult(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void stopRefresh(int seconds) {
        // Waits seconds * 1000 ms, so stopRefresh(1) hides the spinner one second later, and only
        // if it is still showing.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        }, seconds * 1000);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmpty(boolean show) {
        // The empty view's retry action reruns presenter.refresh().
        showEmptyView(show, null, v -> presenter.refresh());
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        // Shows the spinner if it is not already showing, then refreshes; onResume uses the same
        // pattern.
        if (!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SayHelloEvent event) {
        presenter.updateHelloState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Clearing the flag first means several payment events before one resume give a single
            // refresh.
            needRefresh = false;
            if (!mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(true);
            presenter.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reportRecord();
    }

    private static void reportRecord() {
        String result = CommonUtil.flushUserIds();
        // Nothing is sent when the flushed string is empty or null. The response is ignored either
        // way, and the two middle arguments are always empty strings.
        if (!TextUtils.isEmpty(result))
            ApiClient.userActiveTag(UserPreference.getId(), "", "", result, new ApiCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel data, boolean isEmpty) {

                }

                @Override
                public void onError(String error, boolean noNetwork) {

                }
            });

    }

    /**
     * Any message delivered here updates the hello state through the presenter, as a SayHelloEvent
     * does.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            presenter.updateHelloState();
        }
    };

}
