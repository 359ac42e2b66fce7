/*
 * Called by LoadMoreWrapper when its footer binds while no load is already running.
 */
package com.ellarex.library.adapter.wrapper;

public interface OnLoadMoreListener {

    void onLoadMore();
}
