/*
 * Shows the diamond recharge screen, which has a vertical list of diamond packages and the user's
 * current balance. initView sets up the list, creates a DiamondPresenter and asks it for products
 * with the argument "1". The activity implements DiamondContract.DiamondView, so the presenter can
 * return a PayDiamondAdapter through setAdapter and a balance string through showBalance. onResume
 * asks for the balance again each time the screen comes back. The RechargeParams stored by
 * onParcelableReceived supplies the source type that the adapter passes on, and a Handler turns
 * messages 1 and 2 into showing or dismissing the invite popup.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.data.model.NettyMessage;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.invite.RechargeParams;
import com.ellefen.baisheng.ui.pay.adapter.PayDiamondAdapter;
import com.ellefen.baisheng.ui.pay.contract.DiamondContract;
import com.ellefen.baisheng.ui.pay.presenter.DiamondPresenter;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.Subscribe;

public class MyDiamondActivity extends BaseAppCompatActivity implements View.OnClickListener, DiamondContract.DiamondView {

    private DiamondPresenter presenter;

    @BindView(R.id.mydiamond_activity_ll_root)
    LinearLayout mLlRoot;

    @BindView(R.id.mydiamond_activity_rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.mydiamond_activity_recyclerview)
    RecyclerView mRecyelerView;

    @BindView(R.id.mydiamond_activity_tv_dionmads)
    TextView tv_dionmads;

    /**
     * Set from the launch parcel. setAdapter attaches nothing while this is null, so the list
     * stays empty if no RechargeParams arrived.
     */
    private RechargeParams extraInfo;
    /**
     * Created while the activity is being built, so messages run on that thread's looper. A what
     * of 1 shows the invite popup, a what of 2 dismisses it, and any other code is ignored.
     * initView and the NettyMessage handler post here instead of calling the popup methods
     * directly.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    showInvitePopup( true );
                    break;
                case 2:
                    dismissPopup();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydiamond;
    }

    @Override
    protected View getRootView() {
        return mLlRoot;
    }

    @Override
    protected void onParcelableReceived(Parcelable extraInfo) {
        this.extraInfo = (RechargeParams) extraInfo;
    }

    @Override
    protected void initView() {

        // A vertical, non-reversed list. setHasFixedSize tells RecyclerView that adapter changes
        // do not resize the list view itself, and the divider separates package rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( activityContext,LinearLayoutManager.VERTICAL,false );
        mRecyelerView.setLayoutManager( linearLayoutManager );
        mRecyelerView.setHasFixedSize( true );
        mRecyelerView.addItemDecoration( new DividerItemDecoration( activityContext,DividerItemDecoration.VERTICAL ) );

        // The presenter must exist before onResume calls loadUserBalance and before setAdapter
        // binds it into the adapter.
        presenter = new DiamondPresenter( this );
        presenter.loadDiamondProducts( "1" );

        // When TimeUtil.isYejiaoRecent is true the popup is shown. Otherwise the else branch calls
        // the same check again before posting message 2 to dismiss it.
        if (TimeUtil.isYejiaoRecent()){
            uiHandler.sendEmptyMessage( 1 );
        }else{
            if (!TimeUtil.isYejiaoRecent()){
                uiHandler.sendEmptyMessage( 2 );
            }

        }

    }

    @Override
    protected void initData() {
        rl_back.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mydiamond_activity_rl_back:
                finish();
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public Context getContext() {
        return activityContext;
    }

    /**
     * Presenter messages appear as a short snackbar anchored to the root layout.
     */
    @Override
    public void onResult(String msg) {
        SnackBarUtil.showShort( mLlRoot , msg);
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {

    }

    @Override
    public void showLoading() {
        // Shows the loading indicator. hideLoading below hides it again.
        showLoading( true, null );
    }

    @Override
    public void hideLoading() {
        showLoading( false , null);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    protected void onNetDisconnected() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance on every resume, not only the first, so tv_dionmads reflects changes
        // made while another screen was on top.
        presenter.loadUserBalance();
    }

    @Override
    public void setAdapter(PayDiamondAdapter adapter) {

        // Both values are needed. The adapter receives the presenter and the sourceType from
        // extraInfo before it is attached, because its click handler forwards that sourceType to
        // PayActivity.
        if (adapter!=null&&extraInfo!=null){
            adapter.bindPresenter( presenter,extraInfo.sourceType );
            mRecyelerView.setAdapter( adapter );
        }

    }

    @Override
    public void showBalance(String money) {
        // The presenter's string is shown as given, with no formatting.
        tv_dionmads.setText( money );
    }

    @Subscribe
    public void onEvent(SingleLoginFinishEvent e){
        finish();
    }

    @Subscribe
    public void onEvent(NettyMessage nettyMessage){
        uiHandler.sendEmptyMessage( 1 );
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void showInvitePopup(boolean isInviteMsg) {
        super.showInvitePopup( isInviteMsg );
    }

    @Override
    protected void dismissPopup() {
        super.dismissPopup();
    }
}
