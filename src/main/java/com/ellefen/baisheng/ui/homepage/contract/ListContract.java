/*
 * Declares the callbacks ListPresenter drives on the user list view: the context, the adapter to
 * install, an empty-state toggle and a delayed stop of the refresh spinner.
 */
package com.ellefen.baisheng.ui.homepage.contract;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.callback.ContextCallback;

public interface ListContract {
    interface UserListView extends ContextCallback {
        Context getViewContext();

        /**
         * 延时停止刷新
         */
        void stopRefresh(int seconds);

        void setAdapter(RecyclerView.Adapter adapter);

        void showEmpty(boolean show);
    }
}
