/*
 * Loads the current user's diamond count and the purchasable diamond products for a DiamondView.
 * loadUserBalance walks UserDetailforOther down to UserBean, shows its count and stores it through
 * PayPreference; a missing level skips both. loadDiamondProducts wraps its request in showLoading
 * and hideLoading. It keeps only entries whose isvalid is "1" and builds a fresh PayDiamondAdapter
 * on each success. Network failures show the error view, while other failures only hide loading.
 */
package com.ellefen.baisheng.ui.pay.presenter;

import android.content.Context;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.PayDict;
import com.ellefen.baisheng.data.model.PayWay;
import com.ellefen.baisheng.data.model.UserBean;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.model.UserDetailforOther;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.pay.adapter.PayDiamondAdapter;
import com.ellefen.baisheng.ui.pay.contract.DiamondContract;
import com.ellarex.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DiamondPresenter {

    private DiamondContract.DiamondView view;
    private PayDiamondAdapter adapter;
    private Context context;

    public DiamondPresenter(DiamondContract.DiamondView diamondView) {
        view = diamondView;
        // The view must already return a usable context here, because it is cached once and not
        // read again on each call.
        context = view.getContext();
    }

    public void loadUserBalance() {
        ApiClient.getUserDetail(UserPreference.getId(), new ApiCallback<UserDetailforOther>() {
            @Override
            public void onSuccess(UserDetailforOther result, boolean isNetError) {
                if (result != null) {
                    UserDetail userDetail = result.getUserDetail();
                    if (userDetail != null) {
                        UserBean userBean = userDetail.getUserBean();
                        if (userBean != null) {
                            view.showBalance(String.valueOf(userBean.getCounts()));
                            // The count is stored only when a UserBean arrived, so a failed or
                            // partial response leaves the saved count as it was.
                            PayPreference.saveDionmadsNum(userBean.getCounts());
                        }
                    }
                }
            }

            // A failure is ignored, and the balance already on screen stays unchanged.
            @Override
            public void onFailed(String msg, boolean isNetError) {

            }
        });
    }

    public void loadDiamondProducts(String type) {
        view.showLoading();
        // type goes first here, while RechargePresenter passes its type as the third argument.
        ApiClient.getPayWay(type, "1","1", new ApiCallback<PayWay>() {
            @Override
            public void onSuccess(PayWay result, boolean isNetError) {
                if (result != null) {
                    // Each load replaces the adapter with a new one instead of updating the
                    // existing one.
                    adapter = new PayDiamondAdapter(context, R.layout.mydiamond_list_item, filterValid(result.getDictPayList()));
                    view.setAdapter(adapter);
                }
                // Loading is hidden on every success, even when result is null and no adapter was
                // set.
                view.hideLoading();
            }

            @Override
            public void onFailed(String msg, boolean isNetError) {
                // Failures that are not network errors show no message.
                if (isNetError) {
                    view.showNetworkError();
                }
                view.hideLoading();
            }
        });
    }

    /**
     * Returns a new list, empty when the input is null or empty. Only entries whose isvalid equals
     * "1" pass, so null and other values are dropped. For example, values "1", "0", "1" keep the
     * first and third entries.
     */
    private List<PayDict> filterValid(List<PayDict> list) {
        List<PayDict> result = new ArrayList<>();
        if (!Utils.isListEmpty(list)) {
            for (PayDict info: list) {
                if ("1".equals(info.getIsvalid())) {
                    result.add(info);
                }
            }
        }
        return result;
    }
}
