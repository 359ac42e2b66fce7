/*
 * Shows a vertical list of chat conversations inside a swipe-refresh layout, with MessagePresenter
 * building the adapter and handing it back through setAdapter. The list is refreshed through the
 * presenter each time the fragment resumes and each time a MessageArrive event is delivered, the
 * latter routed through a Handler.
 */
package com.ellefen.baisheng.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment;
import com.ellefen.baisheng.event.MessageArrive;
import com.ellefen.baisheng.ui.message.adapter.ChatHistoryAdapter;
import com.ellefen.baisheng.ui.message.contract.MessageContract;
import com.ellefen.baisheng.ui.message.presenter.MessagePresenter;
import com.ellarex.library.util.SnackBarUtil;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class ChatHistoryFragment extends BaseFragment implements MessageContract.MessageView {
    private MessagePresenter presenter;
    /**
     * Moves a MessageArrive, whatever thread posted it, to this thread's refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what value is never read, so each queued message, however many arrive,
            // triggers its own refresh.
            presenter.refresh();
        }
    };

    private boolean initialized;

    @BindView(R.id.chat_history_root)
    FrameLayout mFlRoot;
    @BindView(R.id.chat_history_refresh)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.chat_history_list)
    RecyclerView mRecyclerView;

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_history;
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        mRecyclerView.setHasFixedSize(true);
        // presenter is assigned only here, so onResume and the handler depend on initViews having
        // run before them.
        presenter = new MessagePresenter(this);
        presenter.initAdapter();

        initialized = true;
    }

    @Override
    protected void setListeners() {
        // The user must pull 250 pixels before a refresh triggers.
        mSwipeRefreshLayout.setDistanceToTriggerSync(250);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void handleBundleArgs(Parcelable bundleArgs) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(String msg) {
        // Presenter results appear as a short snackbar anchored on the root frame.
        SnackBarUtil.showShort(mFlRoot, msg);
    }

    @Override
    public void setAdapter(ChatHistoryAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so conversations that changed elsewhere show up
        // without a pull.
        presenter.refresh();
    }

    @Subscribe
    public void onEvent(MessageArrive event) {
        // Called on the posting thread; only an empty message crosses to the handler, whose
        // refresh then runs on the thread that created it.
        handler.sendEmptyMessage(1);
    }
}
