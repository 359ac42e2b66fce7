/*
 * Drives a paged list of followed users: reset() restarts at page 1, each load-more trigger
 * requests the next page, and each response fills, extends or empties the list through the view.
 * The adapter is built lazily on the first non-empty page, and every response, success or failure,
 * ends the refresh indicator after one second.
 */
package com.ellefen.baisheng.ui.follow.presenter;

import android.content.Context;
import android.view.View;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.FollowUser;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.follow.adapter.FollowUserAdapter;
import com.ellefen.baisheng.ui.follow.contract.FollowContract;
import com.ellarex.library.adapter.MultiTypeRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.adapter.wrapper.OnLoadMoreListener;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.Utils;

import java.util.List;

public class FollowListPresenter {

    private FollowContract.FollowView view;
    private Context context;
    private FollowUserAdapter adapter;
    /**
     * 1-based number of the page last requested; loadNextPage raises it before the request, and
     * onError lowers it after a failed later page.
     */
    private int page = 1;
    private List<UserBase> users;
    private String pageSize = "15";

    public FollowListPresenter(FollowContract.FollowView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * Paging depends on this call: every load-more trigger from the view runs loadNextPage.
     */
    public void setLoadMoreListener() {
        view.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    /**
     * Builds a new adapter each time it runs, gives it the view's fragment manager and item
     * clicks, and hands it to the view with the load-more footer layout.
     */
    public void initAdapter() {
        adapter = new FollowUserAdapter(context, R.layout.follow_list_item);
        adapter.setFragmentManager(view.provideFragmentManager());
        adapter.setOnItemClickListener(new MultiTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerViewHolder holder) {
                UserBase data = (UserBase) adapter.getItemByPosition(position);
                if (data != null) {
                    // The clicked user's guid goes to the detail screen as a string and is
                    // recorded with source tag "4".
                    LaunchHelper.getInstance().launch(context, UserDetailActivity.class, new UserDetailParams(String.valueOf(data.getGuid())));
                    CommonUtil.markDetailViewed(String.valueOf(data.getGuid()),"4");
                }
            }
        });
        view.setAdapter(adapter, R.layout.common_load_more);
    }

    /**
     * Drops the adapter so the next non-empty page builds and installs a new one through
     * initAdapter, then reloads page 1.
     */
    public void reset() {
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        if (users != null && users.size() > 0) {
            users.clear();
        }
        page = 1;
        loadFollowList();
    }

    private void loadFollowList() {

        ApiClient.getFollowPage(String.valueOf(page), pageSize, new ApiCallback<FollowUser>() {
            @Override
            public void onSuccess(FollowUser data, boolean isEmpty) {

                // An empty answer on page 1 means there are no follows at all; on a later page it
                // only means the list has ended.
                if (isEmpty) {
                    if (page == 1) {
                        view.setEmpty(true, null);
                    } else if (page > 1) {
                        view.showNoMoreData();
                    }
                } else {
                    if (data != null) {
                        users = data.getUserBaseList();
                        if (!Utils.isListEmpty(users)) {
                            if (adapter == null) {
                                initAdapter();
                            }
                            // Page 1 replaces the whole content, while page 3, say, is appended
                            // after the users from pages 1 and 2.
                            if (page == 1) {
                                adapter.clear();
                                adapter.bind(users);
                                view.setEmpty(false, null);
                            } else if (page > 1) {
                                adapter.appendToList(users);
                            }
                            view.finishLoadMore();
                        }
                    }
                }
                view.stopRefresh(1);
            }

            @Override
            public void onError(String error, boolean noNetwork) {
                view.stopRefresh(1);
                // a failed page is asked for again by the next load more
                if (page > 1) {
                    page--;
                    view.finishLoadMore();
                }
                // Without network no failure view appears; other errors show it with their text
                // until loadNextPage hides it.
                if (!noNetwork) {
                    view.showLoadFailed(true, error);
                }
            }
        });
    }

    /**
     * Hides any failure view, then advances page before requesting it, e.g. from 2 to 3.
     */
    private void loadNextPage() {
        view.startLoadMore();
        view.showLoadFailed(false, null);
        page++;
        loadFollowList();
    }
}
