/*
 * Holds the homepage view and keeps no other state; search starts FindUserActivity from the view's
 * context.
 */
package com.ellefen.baisheng.ui.homepage.presenter;

import com.ellefen.baisheng.ui.follow.FindUserActivity;
import com.ellefen.baisheng.ui.homepage.contract.HomepageContract;
import com.ellarex.library.util.LaunchHelper;

public class HomepagePresenter {
    private HomepageContract.HomepageView view;

    public HomepagePresenter(HomepageContract.HomepageView view) {
        this.view = view;
    }

    /**
     * 按ID查找用户
     */
    public void search() {
        LaunchHelper.getInstance().launch(view.getViewContext(), FindUserActivity.class);
    }
}
