/*
 * Declares the view operations a paged follow list drives: installing its adapter and load-more
 * listener, stopping the refresh after a delay, toggling failure and empty states, and marking
 * load-more progress or the end of data.
 */
package com.ellefen.baisheng.ui.follow.contract;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellarex.library.adapter.wrapper.OnLoadMoreListener;

public interface FollowContract {

    interface FollowView extends ContextCallback {

        void stopRefresh(int delaySeconds);

        void setAdapter(RecyclerView.Adapter adapter, int loadMoreView);

        void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener);

        void showLoadFailed(boolean show, String error);

        void setEmpty(boolean isEmpty, String toast);

        FragmentManager provideFragmentManager();

        void startLoadMore();

        void finishLoadMore();

        void showNoMoreData();
    }
}
