/*
 * Shows a recharge screen whose ViewPager pages come from VipPresenter. The presenter is created
 * in initView and then used by initListeners, onNetworkChanged and onResume, so all three must run
 * after initView. The activity acts as the presenter's VipView: it receives the adapter, the
 * loading state, messages, and a VIP-active signal that sets canExit. Until canExit is true, both
 * the back row and the back key ask for confirmation before leaving. An invite popup is shown or
 * hidden through a Handler, and a banner reports the unread message count stored in
 * UserPreference.
 */
package com.ellefen.baisheng.ui.pay.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseAppCompatActivity;
import com.ellefen.baisheng.invite.RechargeParams;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.data.model.NettyMessage;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.SingleLoginFinishEvent;
import com.ellefen.baisheng.event.UnReadMsgEvent;
import com.ellefen.baisheng.ui.pay.adapter.PayOneKeyAdapter;
import com.ellefen.baisheng.ui.pay.contract.VipContract;
import com.ellefen.baisheng.ui.pay.presenter.VipPresenter;
import com.ellarex.library.dialog.AlertDialog;
import com.ellarex.library.dialog.OnDialogClickListener;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.SnackBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeActivity extends BaseAppCompatActivity implements View.OnClickListener, VipContract.VipView {
    @BindView(R.id.recharge_activity_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.recharge_activity_rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recharge_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_unread_info)
    TextView tvUnreadInfo;

    @BindView(R.id.iv_unread_exit)
    ImageView ivUnreadExit;


    @BindView(R.id.ll_unread_info)
    LinearLayout llUnreadInfo;
    private RechargeParams rechargeParams;
    /**
     * Set only by showVipActive; once true, back closes the screen without the confirmation
     * dialog.
     */
    private boolean canExit = false;

    private VipPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
        rechargeParams = (RechargeParams) parcelable;
    }

    @Override
    protected View getRootView() {
        return mLlRoot;
    }

    @Override
    protected void initView() {
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        presenter = new VipPresenter(this);
        presenter.showDredgeVip();

        // A true result posts message 1 to show the invite popup. Otherwise the negated test is
        // checked again, and message 2 is posted to dismiss the popup.
        if (TimeUtil.isYejiaoRecent()) {
            handler.sendEmptyMessage(1);
        } else {
            if (!TimeUtil.isYejiaoRecent()) {
                handler.sendEmptyMessage(2);
            }
        }

        showUnreadInfo();
    }

    @Override
    protected void initData() {
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // Needs rechargeParams from the parcel and the presenter from initView; a missing parcel
        // throws here.
        presenter.onSelectItem(rechargeParams.itemId);
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {

        // Any network change repeats the item selection with the same itemId.
        presenter.onSelectItem(rechargeParams.itemId);
    }

    @Override
    protected void onNetDisconnected() {

    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the activity. Message 1 shows the invite popup, message 2 dismisses it, and any
     * other value is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    RechargeActivity.this.showInvitePopup(true);
                    break;
                case 2:
                    RechargeActivity.this.dismissPopup();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * This override and dismissPopup below only pass through to the base class.
     */
    @Override
    protected void showInvitePopup(boolean show) {
        super.showInvitePopup(show);
    }

    @Override
    protected void dismissPopup() {
        super.dismissPopup();
    }

    @Override
    public Context getContext() {
        return activityContext;
    }

    @Override
    public void onResult(String msg) {
        SnackBarUtil.showShort(mLlRoot, msg);
    }

    @Override
    public void showVipActive() {
        canExit = true;
    }

    @Override
    public void showLoading() {
        showLoading(true, null);
    }

    @Override
    public void hideLoading() {
        showLoading(false, null);
    }

    @Override
    public void showBalance(String balance) {
    }

    @Override
    public void showDescription(String description) {

    }

    /**
     * rechargeParams must be set by now. Tab 1 opens the third page (index 2); any other tab keeps
     * the first page selected by setAdapter.
     */
    @Override
    public void setPagerAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        if (rechargeParams.tab == 1) {
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    public void setPayAdapter(PayOneKeyAdapter adapter) {

    }

    @Override
    public void showKeyBalance(String keyBalance) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_activity_rl_back:
                if (canExit) {
                    finish();
                } else {
                    // The dialog cannot be cancelled. Its negative button finishes the screen, and
                    // the positive button does nothing, which leaves the screen open.
                    AlertDialog.showNoCanceled(getSupportFragmentManager(), "", "美女不等人，请三思而行", "我再想想", "去意已决", new OnDialogClickListener() {
                        @Override
                        public void onNegativeClick(View view) {
                            finish();
                        }

                        @Override
                        public void onPositiveClick(View view) {
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
    }

    @Override
    public int getCurrentPage() {
        // Falls back to 6 when no parcel arrived, unlike the other methods here, which read
        // rechargeParams without a null check.
        return rechargeParams != null ? rechargeParams.pageType : 6;
    }

    @Subscribe
    public void onEvent(SingleLoginFinishEvent event) {
        finish();
    }

    /**
     * Any NettyMessage, whatever its content, shows the invite popup.
     */
    @Subscribe
    public void onEvent(NettyMessage message) {

        handler.sendEmptyMessage(1);
    }

    /**
     * Same rule as the back row in onClick. Since super is never called, the default back handling
     * never finishes the activity here.
     */
    @Override
    public void onBackPressed() {

        if (canExit) {
            finish();
        } else {
            AlertDialog.showNoCanceled(getSupportFragmentManager(), "", "美女不等人，请三思而行", "我再想想", "去意已决", new OnDialogClickListener() {

                @Override
                public void onNegativeClick(View v) {
                    finish();
                }

                @Override
                public void onPositiveClick(View v) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads user info on every resume, so the presenter must already exist at the first
        // onResume.
        presenter.loadUserInfo();
    }

    /**
     * With a count of 3, the banner text names 3 unread messages; zero or less hides the banner.
     * Tapping the text posts UnReadMsgEvent and finishes even while canExit is false. The close
     * icon hides only the banner.
     */
    private void showUnreadInfo() {
        int unreadMsgNum = UserPreference.getUnreadMsgNum();
        if (unreadMsgNum > 0) {
            llUnreadInfo.setVisibility(View.VISIBLE);
            tvUnreadInfo.setText("你有"
                    + unreadMsgNum + "条未读消息，请查看");
            tvUnreadInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new UnReadMsgEvent());
                    finish();

                }
            });
            ivUnreadExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llUnreadInfo.setVisibility(View.GONE);
                }
            });
        } else {
            llUnreadInfo.setVisibility(View.GONE);
        }
    }
}
