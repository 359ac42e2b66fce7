/*
 * Declares what a VIP recharge screen offers RechargePresenter: purchase lists as parallel name
 * and description lists, three goods slots with price, service id and two descriptions, a sale
 * countdown, a default-goods state and a description adapter.
 */
package com.ellefen.baisheng.ui.pay.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.ui.pay.adapter.DredgeVipAdapter;

import java.util.List;

public interface PayContract {

    interface PayView extends ContextCallback {

        void showVipList(List<String> users, List<String> descriptions);

        void showFirstGoods(String goodsName, String price, String serviceId, String desc, String descTwo);

        void showCountdown(int time);

        void showSecondGoods(String goodsName, String price, String serviceId, String desc, String descTwo);

        void showVipGoods(String goodsName, String price, String serviceId, String desc, String descTwo);

        void showDefaultGoods();

        void setDescAdapter(DredgeVipAdapter adapter);
    }

}
