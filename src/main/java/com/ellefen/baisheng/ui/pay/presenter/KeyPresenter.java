/*
 * Loads the user's key balance and the key purchase options for a VipView. loadKeyBalance reads
 * UserKey and UserBean from one user-detail response. The key count goes to the view, while the
 * diamond count is only stored through PayPreference. loadKeyProducts builds a PayOneKeyAdapter
 * from entries whose isvalid is "1" and shows the first description, if any. Loading is shown
 * before the request and hidden on both outcomes.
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
import com.ellefen.baisheng.data.model.UserKey;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.pay.adapter.PayOneKeyAdapter;
import com.ellefen.baisheng.ui.pay.contract.VipContract;
import com.ellarex.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class KeyPresenter {

    private VipContract.VipView view;
    private PayOneKeyAdapter adapter;
    private Context context;

    public KeyPresenter(VipContract.VipView vipView) {
        view = vipView;
        context = view.getContext();
    }

    public void loadKeyBalance() {
        ApiClient.getUserDetail(UserPreference.getId(), new ApiCallback<UserDetailforOther>() {
            @Override
            public void onSuccess(UserDetailforOther result, boolean isNetError) {
                if (result != null) {
                    UserDetail userDetail = result.getUserDetail();
                    if (userDetail != null) {
                        UserKey userKey = userDetail.getUserKey();
                        // The two counts are handled independently, so either may be missing
                        // without affecting the other.
                        UserBean userBean = userDetail.getUserBean();
                        if (userBean != null) {
                            PayPreference.saveDionmadsNum(userBean.getCounts());
                        }
                        if (userKey != null) {
                            view.showKeyBalance(String.valueOf(userKey.getCounts()));
                        }
                    }
                }
            }

            // A failure is ignored, and the key balance on screen stays as it was.
            @Override
            public void onFailed(String msg, boolean isNetError) {

            }
        });
    }

    public void loadKeyProducts(String type) {
        view.showLoading();
        // type comes first and fixed arguments follow, the same order as DiamondPresenter with a
        // different second argument.
        ApiClient.getPayWay(type, "3","1", new ApiCallback<PayWay>() {
            @Override
            public void onSuccess(PayWay result, boolean isNetError) {
                // A null result leaves any earlier adapter in place.
                if (result != null) {
                    adapter = new PayOneKeyAdapter(context, R.layout.item_pay_list, filterValid(result.getDictPayList()));
                    view.setPayAdapter(adapter);
                }
                // Only the first description is shown and the rest are ignored; the null checks
                // also cover a null result.
                if (result != null && result.getDescList() != null && result.getDescList().size() > 0) {
                    view.showDescription(result.getDescList().get(0));
                }
                view.hideLoading();
            }

            @Override
            public void onFailed(String msg, boolean isNetError) {
                // Only network errors reach the view; every failure still hides loading.
                if (isNetError) {
                    view.showNetworkError();
                }
                view.hideLoading();
            }
        });
    }

    /**
     * Returns a new list that is empty for null or empty input and otherwise holds only entries
     * whose isvalid equals "1".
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
