/*
 * Fills a VIP recharge screen from one pay-way request. loadPayWays turns the VIP list into
 * parallel name and description lists, then maps the dictionary pay list onto three goods slots.
 * Entries 0 and 1 fill the first and second slots. The third slot takes entry 3 with a countdown
 * when there are more than three entries and the sale countdown is positive; otherwise it takes
 * entry 2 with the default-goods state. Any description list gets a DredgeVipAdapter, and failures
 * are ignored.
 */
package com.ellefen.baisheng.ui.pay.presenter;

import android.content.Context;
import android.util.Log;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.PayDict;
import com.ellefen.baisheng.data.model.PayWay;
import com.ellefen.baisheng.data.model.UserVip;
import com.ellefen.baisheng.ui.pay.adapter.DredgeVipAdapter;
import com.ellefen.baisheng.ui.pay.contract.PayContract;

import java.util.ArrayList;
import java.util.List;

public class RechargePresenter {

    private PayContract.PayView view;
    private DredgeVipAdapter adapter;
    private Context context;

    public RechargePresenter(PayContract.PayView payView) {
        view = payView;
        context = view.getContext();
    }

    /**
     * type goes last here, after the fixed "1" and "2".
     */
    public void loadPayWays(String type) {

        ApiClient.getPayWay("1","2", type, new ApiCallback<PayWay>() {
            @Override
            public void onSuccess(PayWay result, boolean isNetError) {
                if (result != null) {
                    List<UserVip> vips = result.getVipList();
                    // The VIP list is optional, and without entries showVipList is never called.
                    if (vips != null && vips.size() > 0) {
                        List<String> descs = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        for (UserVip vip : vips) {
                            names.add(vip.getNickName());
                            // Joins the start time, the start_time string, the service name, the
                            // day string and "VIP" with no separators.
                            String priceDesc = vip.getStartTime() + context.getString(R.string.start_time) + vip.getServiceName() + context.getString(R.string.day) + "VIP";
                            descs.add(priceDesc);
                        }
                        view.showVipList(names, descs);
                    }
                    // Indices 0, 1 and 2 are read unconditionally, so the list must hold at least
                    // three entries or get throws IndexOutOfBoundsException. A null list throws
                    // NullPointerException.
                    PayDict goods = result.getDictPayList().get(0);
                    Log.v("","" + result.getDictPayList().size());
                    if (goods != null) {
                        view.showFirstGoods(goods.getServiceName(), goods.getPrice(),goods.getServiceId(),goods.getServiceDesc(),goods.getServiceDescTwo());
                    }
                    PayDict goods1 = result.getDictPayList().get(1);
                    if (goods != null) {
                        view.showSecondGoods(goods1.getServiceName(), goods1.getPrice(),goods1.getServiceId(),goods1.getServiceDesc(),goods1.getServiceDescTwo());
                    }
                    PayDict goods2 = result.getDictPayList().get(2);
                    // Entry 3 is considered only when there are at least four entries.
                    if (result.getDictPayList().size() > 3) {
                        PayDict goods3 = result.getDictPayList().get(3);
                        if (goods != null) {
                            int countdown = result.getVipSaleCutdown();
                            // A positive countdown shows entry 3 and starts the countdown, while
                            // zero or a negative value falls back to entry 2.
                            if (countdown > 0) {
                                view.showVipGoods(goods3.getServiceName(), goods3.getPrice(),goods3.getServiceId(),goods3.getServiceDesc(),goods3.getServiceDescTwo());
                                view.showCountdown(countdown);
                            } else {
                                // The fallback's first description is prefixed with its price and
                                // "|", so price 68 and description D give "68|D"; the sale path
                                // passes entry 3's description unchanged.
                                view.showVipGoods(goods2.getServiceName(), goods2.getPrice(),goods2.getServiceId(),goods2.getPrice()+"|"+goods2.getServiceDesc(),goods2.getServiceDescTwo());
                                view.showDefaultGoods();

                            }
                        }
                    }else{
                        // With exactly three entries the fallback is shown without reading the
                        // countdown.
                        view.showVipGoods(goods2.getServiceName(), goods2.getPrice(),goods2.getServiceId(),goods2.getPrice()+"|"+goods2.getServiceDesc(),goods2.getServiceDescTwo());
                        view.showDefaultGoods();

                    }

                    // Descriptions do not depend on the goods, and the adapter is set only when
                    // the list is non-empty.
                    if (result.getDescList() != null && result.getDescList().size() > 0) {
                        adapter = new DredgeVipAdapter(context, result.getDescList());
                        view.setDescAdapter(adapter);
                    }
                }
            }

            // A failure leaves the screen as it was, with no error shown.
            @Override
            public void onFailed(String msg, boolean isNetError) {

            }
        });
    }

}
