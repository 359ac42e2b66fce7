/*
 * Shows the user's wallet, which has a balance, a tabbed pager of income details and withdrawal
 * records, and buttons for help chat, back and withdrawal. initViewPager builds the two fragments
 * with matching titles and creates a VipPresenter. That presenter's loadUserInfo runs on each
 * resume and feeds showBalance, while most other VipView callbacks are left empty. The withdraw
 * button reads the balance back from the text view, checks it against a minimum of 2000 and opens
 * WithdrawActivity with that amount.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragmentActivity;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.homepage.TabPagerAdapter;
import com.ellefen.baisheng.ui.pay.adapter.PayOneKeyAdapter;
import com.ellefen.baisheng.ui.pay.contract.VipContract;
import com.ellefen.baisheng.ui.pay.presenter.VipPresenter;
import com.ellefen.baisheng.ui.pay.fragment.IncomeDetailFragment;
import com.ellefen.baisheng.ui.pay.fragment.WithdrawalRecordFragment;
import com.ellefen.baisheng.ui.personalcenter.IntParcel;
import com.ellefen.baisheng.ui.personalcenter.WithdrawActivity;
import com.google.android.material.tabs.TabLayout;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.SnackBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyWalletActivity extends BaseFragmentActivity implements View.OnClickListener, VipContract.VipView {


    VipPresenter presenter;

    @BindView( R.id.mywallet_activity_vp )
    ViewPager mViewPager;

    @BindView( R.id.mywallet_activity_ll_root )
    LinearLayout mRoot;

    @BindView( R.id.mywallet_activity_tab )
    TabLayout mTab;

    @BindView( R.id.mywallet_activity_tv_explain )
    TextView tv_explain;

    @BindView( R.id.mywallet_activity_rl_back )
    RelativeLayout rl_back;

    @BindView( R.id.mywallet_activity_btn_tixian )
    Button btn_tixian;

    @BindView( R.id.mywallet_activity_tv_money )
    TextView tv_money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void readExtraInfo(Parcelable extraInfo) {

    }

    @Override
    protected void initViewPager() {

        // Fragments and titles are paired by index: IncomeDetailFragment with R.string.income, and
        // WithdrawalRecordFragment with the withdraw-record title. Both lists must keep the same
        // order and length.
        TabPagerAdapter adapter = new TabPagerAdapter( getSupportFragmentManager() );

        List<Fragment> fragments = new ArrayList<>(  );
        List<String> titles = Arrays.asList(   getResources().getString( R.string.income ), getResources().getString( R.string.person_withdraw_record ));

        fragments.add( new IncomeDetailFragment() );
        fragments.add( new WithdrawalRecordFragment() );

        adapter.setData( fragments, titles );
        mViewPager.setAdapter( adapter );
        // setupWithViewPager takes the tab labels from the adapter's page titles, so the titles
        // list controls what the tabs read.
        mTab.setupWithViewPager( mViewPager );

        // onResume dereferences presenter, so it has to be assigned here before the first resume.
        presenter = new VipPresenter( this );
    }


    @Override
    protected void onNetChanged(NetUtil.NetType netType) {

    }


    @Override
    protected void bindListeners() {

        // All three views share this activity's onClick, which switches on the view id.
        tv_explain.setOnClickListener( this );
        rl_back.setOnClickListener( this );
        btn_tixian.setOnClickListener( this );

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onResult(String msg) {
        // Presenter messages appear as a short snackbar anchored to the root layout.
        SnackBarUtil.showShort( mRoot ,msg);
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    public int getCurrentPage() {
        // getCurrentPage always reports 0, whatever tab is showing.
        return 0;
    }

    @Override
    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void setPagerAdapter(PagerAdapter adapter) {

    }

    @Override
    public Context getContext() {
        return activityContext;
    }

    @Override
    protected boolean isTabScrollable() {
        return true;
    }

    @Override
    protected boolean isBalanceVisible() {
        return true;
    }


    @Override
    protected void onAttachView() {

    }

    @Override
    protected void onDetachView() {

    }


    @Override
    public void showDescription(String description) {

    }

    @Override
    public void setPayAdapter(PayOneKeyAdapter payAdapter) {

    }

    @Override
    public void showBalance(String balance) {
        // The raw balance string goes into tv_money, and the withdraw button later parses it back
        // as an int. It therefore has to be a plain whole number.
        tv_money.setText( balance );
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads user info on every resume so that tv_money is current whenever the screen is
        // shown.
        presenter.loadUserInfo();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){


            case R.id.mywallet_activity_tv_explain:
                // Opens ChatActivity with a ChatParams built from fixed constant ids, the
                // kefu_desc string and DataPreference.getSystemIcon().
                LaunchHelper.getInstance().launch(
                        activityContext,
                        ChatActivity.class,
                        new ChatParams( 10000L,"100010000",activityContext.getString( R.string.kefu_desc ), DataPreference.getSystemIcon(),0));
                break;

            case R.id.mywallet_activity_rl_back:
                finish();
                break;

            case R.id.mywallet_activity_btn_tixian:

                String num;
                // The amount is taken from the displayed balance rather than from a stored field.
                // Empty text skips withdrawal without any message.
                num = tv_money.getText().toString();
                if (num != null && num.length() > 0){
                    // Traced: "1500" gives n = 1500, which is below 2000, so a toast shows and the
                    // method returns. "2500" passes the check and WithdrawActivity receives
                    // IntParcel(2500).
                    int n = Integer.parseInt(tv_money.getText().toString());
                    if (n < 2000){
                        Toast.makeText(this, getString(R.string.minimum_withdraw), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LaunchHelper.getInstance().launch( activityContext, WithdrawActivity.class, new IntParcel(n) );
                }
                break;

        }
    }

    @Override
    public void showKeyBalance(String balance) {

    }

    @Override
    public void showVipActive() {

    }

    @Subscribe
    public void onEvent(SingleLoginFinishEvent e){
        finish();
    }
}
