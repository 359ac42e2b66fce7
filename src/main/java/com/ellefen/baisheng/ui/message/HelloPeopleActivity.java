/*
 * Shows the greeting conversation list in a swipe-refresh layout. List setup is handed to
 * ChatHistoryPresenter.setupList, and setAdapter and setLoadState are the contract methods the
 * presenter can call back. Refreshes come from loadData, from every onResume, from each
 * MessageArrive event and from every user pull except the first one after setup. The title bar's
 * back button closes the activity, and its add button opens AutoReplyActivity.
 */
package com.ellefen.baisheng.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragmentActivity;
import com.ellefen.baisheng.event.MessageArrive;
import com.ellefen.baisheng.ui.auto.AutoReplyActivity;
import com.ellefen.baisheng.ui.message.contract.ChatHistoryContract;
import com.ellefen.baisheng.ui.message.presenter.ChatHistoryPresenter;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class HelloPeopleActivity extends BaseFragmentActivity implements ChatHistoryContract.ChatHistoryView {

    @BindView(R.id.auto_reply_activity_tv_title)
    TextView tv_title;
    @BindView(R.id.auto_reply_activity_rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.auto_reply_activity_rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.chat_history_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.chat_history_refresh)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;

    private ChatHistoryPresenter presenter;
    /**
     * True from initViews until the first onRefresh consumes it.
     */
    private boolean skipRefresh;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any queued message triggers one refresh, whatever its what value.
            presenter.refresh();
        }
    };

    @Override
    public Context getContext() {
        // Hands presenters the activity's mContext to satisfy the view contract.
        return mContext;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType networkType) {

    }

    @Override
    public void onResult(String msg) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hello_people;
    }

    @Override
    protected void handleBundleArgs(Parcelable bundleArgs) {
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // With reverseLayout false, items are laid out from the top in adapter order.
        mRecyclerView.setLayoutManager(layoutManager);

        // presenter is assigned only here, and every refresh path below dereferences it, so
        // initViews has to run first.
        presenter = new ChatHistoryPresenter(this);
        presenter.setupList(mRecyclerView);
        skipRefresh = true;
    }

    @Override
    protected void setListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The first refresh after setup is skipped
                if (skipRefresh) {
                    skipRefresh = false;
                } else {
                    presenter.refresh();
                }
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchHelper.getInstance().launch(mContext, AutoReplyActivity.class);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.refresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with loadData, this means the list is requested again on every return to the
        // activity.
        presenter.refresh();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The adapter arrives already built; this only attaches it to the list.
        mRecyclerView.setAdapter(adapter);
    }

    // Stops the refresh indicator after the given number of seconds
    @Override
    public void setLoadState(int delay) {
        // For delay 3 the runnable runs 3000 ms later. It stops the indicator only if a refresh is
        // still showing, and does nothing when unbind has nulled the field in the meantime.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, delay * 1000);
    }

    @Subscribe
    public void onEvent(MessageArrive event) {
        // Runs on the posting thread; the handler moves the refresh onto the thread that created
        // the handler, which is the one that built this activity.
        handler.sendEmptyMessage(1);
    }
}
