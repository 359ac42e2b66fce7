/*
 * Sends a report about a user to the server. On success, it opens the report-success screen
 * through LaunchHelper, using the Context taken from the view when the presenter was built.
 */
package com.ellefen.baisheng.ui.detail.profile;

import android.content.Context;

import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.ui.detail.ReportSuccessActivity;
import com.ellefen.baisheng.ui.detail.contract.ItemContract;
import com.ellarex.library.util.LaunchHelper;

public class ReportPresenter {

    private Context context;
    private ItemContract.ItemView view;

    public ReportPresenter(ItemContract.ItemView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * 举报用户
     */
    public void reportUser(String id, String des){
        // The description is sent with the id as given, with no checks.
        ApiClient.reportUser(id, des, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, boolean empty) {
                LaunchHelper.getInstance().launchFinish(context, ReportSuccessActivity.class);
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {

            }
        });
    }
}
