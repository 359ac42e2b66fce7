package com.ellefen.baisheng.ui.main.contract;

import com.ellefen.baisheng.data.model.SearchUser;
import com.ellefen.baisheng.callback.ContextCallback;

import java.util.List;

public interface MainContract {
    /**
     * MainPresenter reads getContext() from this view once, when it is constructed.
     */
    interface MainView extends ContextCallback {

        void showVip();

        void showSearchUsers(List<SearchUser> searchUserList);
    }
}
