/*
 * Looks up a user by the account string the view supplies, then reports the found user's id or an
 * error back to the view. It can also open a user detail screen. The view's context is captured
 * once in the constructor and reused for string resources and launches.
 */
package com.ellefen.baisheng.ui.follow.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.model.UserDetailforOther;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.follow.contract.FindUserContract;
import com.ellarex.library.util.LaunchHelper;

public class FindUserPresenter {

    private FindUserContract.FindUserView view;
    private Context context;

    public FindUserPresenter(FindUserContract.FindUserView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * Launches the detail screen for userId and records the view with source tag "3"; the follow
     * list makes the same call with "4".
     */
    public void openUserDetail(String userId) {
        LaunchHelper.getInstance().launch(context, UserDetailActivity.class, new UserDetailParams(userId));
        CommonUtil.markDetailViewed(userId,"3");
    }

    public void searchUser() {
        String id = view.getAccount();
        // TextUtils.isEmpty is true for null or a zero-length string, so such input never reaches
        // the network and the view gets the 'enter an id' prompt through onResult instead.
        if (!TextUtils.isEmpty(id)) {

            ApiClient.searchByAccount(id, new ApiCallback<UserDetailforOther>() {
                @Override
                public void onSuccess(UserDetailforOther data, boolean isEmpty) {
                    if (data != null) {
                        // Only an isSucced value of "1" counts as found; the id passed to the view
                        // is the guid of the nested UserBase, turned into a string.
                        if (data.getIsSucced().equals("1")) {

                            UserDetail userDetail = data.getUserDetail();
                            if (userDetail != null) {
                                UserBase userBase = userDetail.getUserBase();
                                if (userBase != null) {
                                    userBase.getGender();
                                    view.onUserFound(String.valueOf(userBase.getGuid()));
                                }
                            }
                        } else {
                            view.showError(context.getString(R.string.find_account_miss));
                        }
                    }
                }

                @Override
                public void onError(String error, boolean noNetwork) {
                    // A failed request shows the same 'account missing' text as an answer other
                    // than "1", so the view cannot tell the two apart.
                    view.showError(context.getString(R.string.find_account_miss));
                }
            });
        } else {
            view.onResult(context.getString(R.string.find_edit_id));
        }
    }
}
