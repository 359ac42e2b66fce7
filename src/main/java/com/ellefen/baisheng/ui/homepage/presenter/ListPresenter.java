/*
 * Drives the homepage user grid: it pages through a category search, installs and fills its own
 * adapter, opens a user's detail page on tap and tracks greetings. start sets the category and
 * loads page 1, refresh reloads page 1, and scrolling near the bottom loads the next page. The
 * loading and hasMore flags gate those scroll loads. The greeted set overlays server state, so a
 * cell shows as greeted after a greeting here or on the detail page. bindRecyclerView must run
 * before start, because the load callbacks use the adapter.
 */
package com.ellefen.baisheng.ui.homepage.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.SearchUser;
import com.ellefen.baisheng.data.model.SearchUserList;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.homepage.contract.ListContract;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.MultiTypeRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.LaunchHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 首页用户列表：按类型分页搜索用户，打招呼，进入详情
 */
public class ListPresenter {
    private static final String SEARCH_URL = "http://server.example:9092/apolloplatform/search/bycategory.json";
    /**
     * Passed as text to searchUsers; each page asks for 20 users.
     */
    private static final String PAGE_SIZE = "20";

    private ListContract.UserListView view;
    private Context context;
    private UserAdapter adapter;
    /**
     * Category sent with every search; only start sets it.
     */
    private int type;
    /**
     * Last page whose results were applied; it starts at 1 and moves only in a success callback.
     */
    private int page = 1;
    /**
     * True while a request is in flight, which stops the scroll listener from firing a second
     * next-page load.
     */
    private boolean loading;
    /**
     * Cleared when a page comes back empty. After that, scrolling requests no more pages until a
     * page-1 load returns results.
     */
    private boolean hasMore = true;
    /**
     * Id of the user whose detail page was opened last, so that updateHelloState knows whom to
     * mark.
     */
    private String openedUserId;
    /**
     * Ids greeted in this session; a cell counts as greeted if its id is here or the server
     * flagged it.
     */
    private final Set<String> greeted = new HashSet<>();

    public ListPresenter(ListContract.UserListView view) {
        this.view = view;
        this.context = view.getViewContext();
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        adapter = new UserAdapter(context);
        adapter.setOnItemClickListener(new MultiTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, RecyclerViewHolder holder) {
                SearchUser user = (SearchUser) adapter.getItemByPosition(position);
                if (user != null) {
                    // Stored before the launch so that a later updateHelloState call marks this
                    // user.
                    openedUserId = String.valueOf(user.getUesrId());
                    LaunchHelper.getInstance().launch(context, UserDetailActivity.class, new UserDetailParams(openedUserId));
                    CommonUtil.markDetailViewed(openedUserId, "1");
                }
            }
        });
        view.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
                // The recycler view must use a GridLayoutManager, or this cast fails. The next
                // page loads only when scrolling down, with no request pending, more pages
                // expected, and the last visible item within the final two; with 20 items,
                // reaching position 18 loads page+1.
                if (dy > 0 && !loading && hasMore && lm.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    load(page + 1);
                }
            }
        });
    }

    public void start(int type) {
        this.type = type;
        load(1);
    }

    public void refresh() {
        load(1);
    }

    /**
     * 详情页打过招呼后，标记最近打开的用户
     */
    public void updateHelloState() {
        // Does nothing if no detail page has been opened from this list.
        if (openedUserId != null) {
            greeted.add(openedUserId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every load, first or next page, goes through here. Results apply only in the callback, so
     * page keeps its old value while a request is pending.
     */
    private void load(final int pageToLoad) {
        loading = true;
        ApiClient.searchUsers(SEARCH_URL, pageToLoad, PAGE_SIZE, String.valueOf(type), new ApiCallback<SearchUserList>() {
            @Override
            public void onSuccess(SearchUserList result, boolean empty) {
                loading = false;
                // page advances only on success, so a failed next-page request is retried with the
                // same number on the next scroll.
                page = pageToLoad;
                // An empty page ends paging; a non-empty page 1 turns it back on after a refresh.
                hasMore = !empty;
                // Page 1 replaces the whole list and toggles the empty view. Later pages append,
                // and an empty later page changes nothing on screen.
                if (pageToLoad == 1) {
                    view.showEmpty(empty);
                    adapter.bind(result.getSearchUserList());
                } else if (!empty) {
                    adapter.appendToList(result.getSearchUserList());
                }
                // The spinner stops after a one-second delay on success as well as on failure.
                view.stopRefresh(1);
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                loading = false;
                view.stopRefresh(1);
                // A network failure shows the fixed network-error text instead of the server
                // message.
                view.onResult(noNetwork ? context.getString(R.string.tip_network_error) : msg);
            }
        });
    }

    /**
     * On success the id joins greeted and every cell is redrawn, so the button switches to the
     * done text; on failure only the message is shown.
     */
    private void sayHello(final String userId) {
        ApiClient.sayHelloWithSource(userId, "1", new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data, boolean empty) {
                greeted.add(userId);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                view.onResult(msg);
            }
        });
    }

    private class UserAdapter extends CommonRecyclerViewAdapter {
        UserAdapter(Context context) {
            super(context, R.layout.item_search_user);
        }

        @Override
        public void convert(Object item, int position, RecyclerViewHolder holder) {
            SearchUser user = (SearchUser) item;
            final String userId = String.valueOf(user.getUesrId());
            CommonUtil.addUserId(userId);
            holder.setText(R.id.search_user_tv_nickname, user.getNickName());
            holder.setText(R.id.search_user_tv_age, user.getAge() + mContext.getString(R.string.edit_info_years_old));
            ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                    .url(user.getIconUrlMininum())
                    .placeHolder(CommonUtil.getRandomPhotoIcon())
                    .error(CommonUtil.getRandomPhotoIcon())
                    .imageView((ImageView) holder.getView(R.id.search_user_iv_avatar))
                    .build());
            // The click listener captures this value, so a greeted cell ignores taps until it is
            // rebound.
            final boolean done = user.getIsSayHello() == 1 || greeted.contains(userId);
            holder.setText(R.id.search_user_tv_hello, mContext.getString(done ? R.string.list_hello_done : R.string.list_say_hello));
            holder.setOnClickListener(R.id.search_user_tv_hello, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!done) {
                        sayHello(userId);
                    }
                }
            });
        }
    }
}
