/*
 * Builds the VIP pager and refreshes the signed-in user's info for a VipView. showDredgeVip
 * creates a TabPagerAdapter over the view's fragment manager, with the open-VIP and buy-keys
 * titles and one DredgeVipFragment. It hands the adapter to the view and then gives the fragment
 * the view's current page. loadUserInfo shows the host balance, saves the returned UserBase
 * through UserPreference and marks VIP active from the VIP days string. Request failures are
 * ignored.
 */
package com.ellefen.baisheng.ui.pay.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.HostInfo;
import com.ellefen.baisheng.data.model.MyInfo;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.homepage.TabPagerAdapter;
import com.ellefen.baisheng.ui.pay.contract.VipContract;
import com.ellefen.baisheng.ui.pay.fragment.DredgeVipFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VipPresenter {
    private static final String TAG="";

    private VipContract.VipView view;
    private Context context;

    public VipPresenter(VipContract.VipView vipView) {
        view = vipView;
        context = view.getContext();
    }

    public void showDredgeVip() {
        // The view must supply a fragment manager before any pager exists.
        TabPagerAdapter adapter = new TabPagerAdapter(view.obtainFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = Arrays.asList(context.getString(R.string.open_vip), context.getString(R.string.buy_keys));
        DredgeVipFragment dredgeVipFragment = new DredgeVipFragment();
        fragments.add(dredgeVipFragment);
        adapter.setData(fragments, titles);
        view.setPagerAdapter(adapter);
        // The current page is read only after the adapter has been given to the view.
        dredgeVipFragment.setCurrentPage(view.getCurrentPage());
    }

    public void onSelectItem(String name) {

    }

    public void loadUserInfo() {
        ApiClient.getMyInfo(new ApiCallback<MyInfo>() {
            @Override
            public void onSuccess(MyInfo result, boolean isNetError) {
                if (result != null) {
                    UserDetail userDetail = result.getUserDetail();
                    if (userDetail != null) {
                        HostInfo hostInfo = userDetail.getHostInfo();
                        if (hostInfo != null) {
                            // The balance comes from HostInfo, not from the UserBean counts that
                            // the other presenters read.
                            view.showBalance(String.valueOf(hostInfo.getBalance()));
                            Log.e("AAAAA","hostInfo.getBalance()="+hostInfo.getBalance());
                        }
                        UserBase updateInfo = userDetail.getUserBase();
                        if (updateInfo != null) {
                            // Saved independently of the balance, so a missing UserBase leaves the
                            // stored info unchanged.
                            UserPreference.saveUserInfo(updateInfo);
                        }
                        String vipDateTime = userDetail.getVipDays();
                        // Non-numeric text makes parseInt throw NumberFormatException inside the
                        // callback. "30" shows VIP active, while "0" or "-2" shows nothing,
                        // because the view is never told VIP is inactive.
                        if (!TextUtils.isEmpty(vipDateTime) && vipDateTime.length()>0) {
                            int vipTimes = Integer.parseInt(vipDateTime);
                            // -1 marks a VIP without expiry
                            if(vipTimes>0||vipTimes==-1){
                                view.showVipActive();
                            }
                        }
                    }
                }
            }

            // A failure leaves the balance and VIP state as they were.
            @Override
            public void onFailed(String msg, boolean isNetError) {

            }
        });
    }
}
