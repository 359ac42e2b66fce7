/*
 * Runs the messages screen. It has a conversation list with pull-to-refresh and load-more, an edit
 * mode for selecting conversations to delete or mark read, and a second tab that swaps the list
 * for a call-history fragment added on first use. MessagePresenter owns the user list and supplies
 * the adapter through setAdapter. The fragment keeps the current selection in selectedUsers, which
 * the adapter's item callbacks and the edit bar buttons share, and it calls updateDeleteButton
 * after each change to it. Event bus messages and a public reload hook feed back into the
 * presenter's refresh or reload.
 */
package com.ellefen.baisheng.ui.message;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.base.BaseFragment;
import com.ellefen.baisheng.data.model.HuanXinUser;
import com.ellefen.baisheng.event.MessageArrive;
import com.ellefen.baisheng.event.RefreshMsgDate;
import com.ellefen.baisheng.event.UnReadMsgEvent;
import com.ellefen.baisheng.ui.message.adapter.ChatHistoryAdapter;
import com.ellefen.baisheng.ui.message.contract.MessageContract;
import com.ellefen.baisheng.ui.message.presenter.MessagePresenter;
import com.ellarex.library.util.LaunchHelper;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment implements View.OnClickListener, MessageContract.MessageView {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void handleBundleArgs(Parcelable bundleArgs) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        presenter = new MessagePresenter(this);
        // adapter is set only through setAdapter, and setListeners dereferences it without a
        // check, so the adapter must be in place before setListeners runs.
        presenter.initAdapter();
    }

    @Override
    protected void setListeners() {
        tv_edit.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_read.setOnClickListener(this);
        tv_hello.setOnClickListener(this);
        tab_message.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 第二个标签是通话记录，第一次选中时才加入
                boolean calls = tab.getPosition() == 1;
                // The calls fragment is the only child this fragment adds, so an empty child list
                // means it has not been added yet.
                if (calls && getChildFragmentManager().getFragments().isEmpty()) {
                    getChildFragmentManager().beginTransaction().add(R.id.message_fl_calls, new VideoHistoryFragment()).commit();
                }
                // Any position other than 1 shows the conversation list and hides the calls frame.
                fl_calls.setVisibility(calls ? View.VISIBLE : View.GONE);
                refreshLayout.setVisibility(calls ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        adapter.setActionListener(new ChatHistoryAdapter.ChatHistoryActionListener() {

            @Override
            public void onItemSelected(HuanXinUser item) {
                // selectedUsers is a set, so a repeated callback for an equal user does not add it
                // twice.
                selectedUsers.add(item);
                updateDeleteButton();
                // The label flips when every entry but "10000" is selected, as select-all counts.
                if (presenter.getUsers() != null && selectedUsers.size() == presenter.getUsers().size() - 1) {
                    tv_select_all.setText(getString(R.string.cancel_all));
                }
            }

            @Override
            public void onItemDeselected(HuanXinUser item) {
                // A deselect for a user not in the set is ignored. Otherwise a cancel-all label
                // goes back to select-all, because the selection is no longer complete.
                if (selectedUsers.contains(item)) {
                    selectedUsers.remove(item);
                    updateDeleteButton();
                    if (tv_select_all.getText().toString().trim().equals(getString(R.string.cancel_all))) {
                        tv_select_all.setText(getString(R.string.select_all));
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(500) closes the header 500 ms later, whether or not the
                // presenter's data has arrived.
                presenter.refresh();
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed after 5 ms, regardless of when more data arrives.
                presenter.loadMore();
                refreshLayout.finishLoadMore(5);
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
    public void onDestroy() {
        super.onDestroy();
    }

    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.fragment_follow_xrecyerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.ll_delete_read)
    LinearLayout ll_delete_read;
    @BindView(R.id.message_tab)
    TabLayout tab_message;
    @BindView(R.id.message_tv_hello)
    TextView tv_hello;
    @BindView(R.id.message_fl_calls)
    FrameLayout fl_calls;

    /**
     * The current edit-mode selection. It is emptied after delete, after mark-read, when
     * select-all toggles off, and on resume while in edit mode.
     */
    private Set<HuanXinUser> selectedUsers = new ArraySet<>();
    /**
     * Recomputed on each select-all click from the selection size, so it carries no state between
     * clicks.
     */
    private boolean selectAll;
    private MessagePresenter presenter;
    ChatHistoryAdapter adapter;
    private boolean hasUnread = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // The edit bar's visibility also serves as the edit-mode flag: visible means
                // editing, so this click leaves edit mode, while gone means this click enters it.
                if (ll_delete_read.getVisibility() == View.VISIBLE) {
                    tv_edit.setText(mContext.getString(R.string.edit));
                    ll_delete_read.setVisibility(View.GONE);
                    tv_select_all.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setEditMode(false);
                    }
                } else {
                    tv_edit.setText(mContext.getString(R.string.cancel));
                    ll_delete_read.setVisibility(View.VISIBLE);
                    tv_select_all.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setEditMode(true);
                    }
                }
                break;
            case R.id.tv_select_all:
                if (adapter == null) {
                    return;
                }
                List<HuanXinUser> users = presenter.getUsers();
                // With no list, or with a single entry, there is nothing to toggle.
                if (users == null || users.size() <= 1) {
                    return;
                }
                // The entry with hx id "10000" is never selected, so "all" is one less than the list size
                if (selectedUsers.size() == users.size() - 1) {
                    selectAll = true;
                } else {
                    selectAll = false;
                }
                // Clearing: every user's select flag is reset, and each one found in the set is
                // removed.
                if (selectAll) {
                    for (HuanXinUser item : users) {
                        item.setSelect(false);
                        if (selectedUsers.contains(item)) {
                            selectedUsers.remove(item);
                        }
                    }
                    tv_select_all.setText(getString(R.string.select_all));
                } else {
                    // Selecting: every user except hx id "10000" is flagged and added. For
                    // example, 5 users including that one give a set of 4, which the next click
                    // recognises as complete.
                    for (HuanXinUser item : users) {
                        if (!item.getHxId().equals("10000")) {
                            item.setSelect(true);
                            selectedUsers.add(item);
                        } else {
                            continue;
                        }

                    }
                    tv_select_all.setText(getString(R.string.cancel_all));
                }
                // The flags were changed on the items directly, so the whole list is redrawn to
                // show them.
                adapter.notifyDataSetChanged();
                updateDeleteButton();
                break;
            case R.id.tv_delete:
                if (selectedUsers != null) {
                    // Conversations are deleted by user id, while mark-read below uses the hx id.
                    // With an empty set nothing is deleted, but the list still reloads.
                    for (HuanXinUser user : selectedUsers) {
                        BaseApplication.apolloClient.deleteConversation(user.getId());
                    }
                    selectedUsers.clear();
                    updateDeleteButton();
                    presenter.reload();
                }
                break;
            case R.id.tv_read:
                if (adapter == null) {
                    return;
                }
                if (selectedUsers != null) {
                    for (HuanXinUser user : selectedUsers) {
                        BaseApplication.apolloClient.markRead(user.getHxId());
                    }
                }
                // Runs even when the selection is empty, so this button always ends with a reload.
                selectedUsers.clear();
                updateDeleteButton();
                presenter.reload();
                break;
            case R.id.message_tv_hello:
                LaunchHelper.getInstance().launch(mContext, HelloPeopleActivity.class);
                break;
        }
    }

    @Override
    public void onResult(String msg) {

    }

    @Override
    public void setAdapter(ChatHistoryAdapter historyAdapter) {
        adapter = historyAdapter;
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning while in edit mode drops the selection and resets the label, so the bar never
        // reports a selection from before the pause.
        if (ll_delete_read.getVisibility() == View.VISIBLE) {
            tv_select_all.setText(getString(R.string.select_all));
            if (selectedUsers != null && selectedUsers.size() != 0) {
                selectedUsers.clear();
                updateDeleteButton();
            }
        }
    }


    @Subscribe
    public void onEvent(UnReadMsgEvent event) {
        hasUnread = true;
    }


    @Subscribe
    public void onEvent(RefreshMsgDate event) {
        // RefreshMsgDate calls reload while MessageArrive below calls refresh; these are two
        // different presenter entry points.
        presenter.reload();
    }

    @Subscribe
    public void onEvent(MessageArrive event) {
        // Called on the thread that posted the event, since @Subscribe defaults to the posting
        // thread and no handler is used here.
        presenter.refresh();
    }

    private void updateDeleteButton() {
        // The delete button is clickable and shown in the main color only while something is
        // selected; otherwise it takes bg_text_d4 and stops being clickable.
        if (selectedUsers.size() != 0) {
            tv_delete.setClickable(true);
            tv_delete.setBackgroundResource(R.color.main_color);
        } else {
            tv_delete.setClickable(false);
            tv_delete.setBackgroundResource(R.color.bg_text_d4);
        }
    }

    public void reload() {
        // Public hook that asks for presenter.refresh(), the same call a pull-down makes, and not
        // presenter.reload().
        presenter.refresh();
    }
}
