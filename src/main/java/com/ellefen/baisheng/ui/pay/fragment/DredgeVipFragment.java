/*
 * Shows the VIP purchase page: loadData asks a RechargePresenter for data, and the presenter calls
 * back into the PayView methods below to fill the buyers text, up to three product cards, the
 * benefits list and an optional sale countdown. Each card, once bound, opens PayActivity with its
 * own PayParams when tapped. The countdown timer is the only state kept across calls:
 * showCountdown replaces any running timer, its finish runs the whole load again, and onDestroy
 * cancels it.
 */
package com.ellefen.baisheng.ui.pay.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.invite.PayParams;
import com.ellefen.baisheng.ui.pay.activity.PayActivity;
import com.ellefen.baisheng.ui.pay.adapter.DredgeVipAdapter;
import com.ellefen.baisheng.ui.pay.contract.PayContract;
import com.ellefen.baisheng.ui.pay.presenter.RechargePresenter;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.ToastUtil;

import java.util.List;

/**
 * The VIP page of RechargeActivity: recent buyers, three VIP products (the third on sale while a
 * countdown runs) and the list of VIP benefits. A product tap opens PayActivity as type 2 (VIP)
 * with the page type as pay source.
 */
public class DredgeVipFragment extends BaseFragment implements PayContract.PayView {

    @BindView(R.id.dredge_vip_tv_buyers)
    TextView tvBuyers;
    @BindView(R.id.dredge_vip_tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.dredge_vip_rv_desc)
    RecyclerView rvDesc;
    @BindView(R.id.dredge_vip_goods_first)
    View goodsFirst;
    @BindView(R.id.dredge_vip_goods_second)
    View goodsSecond;
    @BindView(R.id.dredge_vip_goods_vip)
    View goodsVip;
    /**
     * Read only when a card is tapped, not when it is bound, so a later setCurrentPage still
     * changes the pay source of cards already on screen.
     */
    private int currentPage;
    /**
     * Holds at most one running timer; null until the first showCountdown.
     */
    private CountDownTimer countDownTimer;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dredge_vip;
    }

    @Override
    protected void initViews() {
        rvDesc.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void loadData() {
        // A new presenter is built on every call, including each countdown finish, so no presenter
        // is kept between loads.
        new RechargePresenter(this).loadPayWays("1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the timer keeps ticking after the fragment is gone, and its onFinish would
        // call loadData again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showVipList(List<String> users, List<String> descriptions) {
        StringBuilder builder = new StringBuilder();
        // Pairs the two lists by index and walks the length of users, so descriptions needs at
        // least as many entries; an empty users list leaves the text empty.
        for (int i = 0; i < users.size(); i++) {
            builder.append(users.get(i)).append(' ').append(descriptions.get(i)).append('\n');
        }
        // trim drops the newline after the last entry, e.g. "a x\nb y\n" becomes "a x\nb y".
        tvBuyers.setText(builder.toString().trim());
    }

    @Override
    public void showFirstGoods(String goodsName, String price, String serviceId, String desc, String descTwo) {
        bindGoods(goodsFirst, goodsName, price, serviceId, desc, descTwo);
    }

    @Override
    public void showSecondGoods(String goodsName, String price, String serviceId, String desc, String descTwo) {
        bindGoods(goodsSecond, goodsName, price, serviceId, desc, descTwo);
    }

    @Override
    public void showVipGoods(String goodsName, String price, String serviceId, String desc, String descTwo) {
        bindGoods(goodsVip, goodsName, price, serviceId, desc, descTwo);
    }

    private void bindGoods(View goods, final String name, final String price, final String serviceId, String desc, final String descTwo) {
        // A card keeps its layout visibility until the presenter binds it; binding always makes it
        // visible.
        goods.setVisibility(View.VISIBLE);
        ((TextView) goods.findViewById(R.id.dredge_vip_goods_tv_name)).setText(name + getString(R.string.day) + "VIP");
        ((TextView) goods.findViewById(R.id.dredge_vip_goods_tv_price)).setText("￥" + price);
        ((TextView) goods.findViewById(R.id.dredge_vip_goods_tv_desc)).setText(TextUtils.isEmpty(desc) ? "" : desc);
        // The lambda captures this call's values, so binding the same card again replaces its
        // listener and the old values with it.
        goods.setOnClickListener(v -> LaunchHelper.getInstance().launch(mContext, PayActivity.class,
                new PayParams(serviceId, name, 2, price, currentPage, descTwo)));
    }

    @Override
    public void showCountdown(int time) {
        tvCountdown.setVisibility(View.VISIBLE);
        // Cancelling first keeps one timer on the TextView; otherwise two timers would write the
        // same text and each would reload on finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // time is in seconds: 90 gives 90000 ms with one tick per second, and time * 1000L widens
        // to long before multiplying, so large values don't overflow int.
        countDownTimer = new CountDownTimer(time * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 truncates, so 89999 ms shows as 89 seconds.
                tvCountdown.setText(getString(R.string.vip_sale_countdown, CommonUtil.formatSeconds((int) (millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                // When the sale ends the whole load runs again, and the presenter's callbacks
                // redraw the cards and the countdown line.
                loadData();
            }
        }.start();
    }

    @Override
    public void showDefaultGoods() {
        // Hides only the countdown line; the bound cards are left as they are.
        tvCountdown.setVisibility(View.GONE);
    }

    @Override
    public void setDescAdapter(DredgeVipAdapter adapter) {
        rvDesc.setAdapter(adapter);
    }

    @Override
    public void onResult(String result) {
        ToastUtil.showShortToast(mContext, result);
    }
}
