/*
 * Shows the user's personal center: profile, balance, VIP state, verification status, photo album,
 * online switch, and a set of rows that open other screens. A ProfilePresenter does the loading
 * and calls back into the ProfileView.ProfileActions methods here. Those callbacks fill the bound
 * views and store a few values (price, voicePrice, authStatus, diamondHidden, authorHidden) that
 * later clicks and visibility updates read. Loading starts in initData or, if the fragment was not
 * yet added, in onStart; onResume and EventBus events trigger reloads. Row visibility is set by
 * several callbacks that overwrite each other, so the last one to run decides what is shown.
 */
package com.ellefen.baisheng.ui.personalcenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseFragment2;
import com.ellefen.baisheng.base.CommonWebActivity;
import com.ellefen.baisheng.params.PriceParams;
import com.ellefen.baisheng.invite.RechargeParams;
import com.ellefen.baisheng.params.VideoParams;
import com.ellefen.baisheng.invite.WebParams;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.PaySuccessEvent;
import com.ellefen.baisheng.event.RefreshEvent;
import com.ellefen.baisheng.event.SwitchEvent;
import com.ellefen.baisheng.event.UserInfoChangedEvent;
import com.ellefen.baisheng.ui.applyanchor.EditAuthenticationInfoActivity;
import com.ellefen.baisheng.ui.auto.AutoReplyActivity;
import com.ellefen.baisheng.ui.detail.EditInfoActivity;
import com.ellefen.baisheng.ui.detail.adapter.UserPhotoAdapter;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.pay.activity.MyDiamondActivity;
import com.ellefen.baisheng.ui.pay.activity.MyWalletActivity;
import com.ellefen.baisheng.ui.pay.activity.RechargeActivity;
import com.ellefen.baisheng.ui.personalcenter.contract.ProfileView;
import com.ellefen.baisheng.ui.personalcenter.presenter.ProfilePresenter;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellefen.baisheng.ui.setting.SettingActivity;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class PersonFragment extends BaseFragment2 implements View.OnClickListener, ProfileView.ProfileActions {
    Unbinder unbinder;
    @BindView(R.id.person_user_layout)
    RelativeLayout mRlUser;
    @BindView(R.id.person_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.user_avater_status)
    ImageView user_avater_status;
    @BindView(R.id.person_user_name)
    TextView mTvUserName;
    @BindView(R.id.person_user_id)
    TextView mTvUserId;
    @BindView(R.id.person_user_percent)
    TextView mTvUserPercent;
    @BindView(R.id.person_account_balance)
    TextView mTvBalance;
    @BindView(R.id.person_recharge)
    TextView mTvRecharge;
    @BindView(R.id.person_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.person_price_layout)
    RelativeLayout mRlPrice;
    @BindView(R.id.person_setting_layout)
    RelativeLayout mRlSetting;
    @BindView(R.id.person_fragment_ll_vip)
    LinearLayout ll_buy_vip;
    @BindView(R.id.person_fragment_rl_refund)
    RelativeLayout person_fragment_rl_refund;
    @BindView(R.id.person_fragment_ll_authentication)
    LinearLayout ll_authentication;
    @BindView(R.id.person_fragment_ll_person_user)
    LinearLayout ll_person_user;
    @BindView(R.id.person_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.person_fragment_rl_mywallet)
    RelativeLayout rl_mywallet;
    @BindView(R.id.person_fragment_rl_mydiamond)
    RelativeLayout rl_mydiamond;
    @BindView(R.id.person_fragment_rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.person_fragment_center_rl_author)
    RelativeLayout rl_author;
    @BindView(R.id.person_fragment_view1)
    View view1;
    @BindView(R.id.person_fragment_view2)
    View view2;
    @BindView(R.id.person_fragment_view3)
    View view3;
    @BindView(R.id.person_fragment_iv_vip)
    ImageView iv_vip;
    @BindView(R.id.person_fragment_tv_renzheng)
    TextView tv_renzheng;
    @BindView(R.id.person_fragment_tv_kaitong)
    TextView tv_kaitong;
    @BindView(R.id.person_fragment_iv_right2)
    ImageView iv_right2;
    @BindView(R.id.person_fragment_ll_authentication2)
    LinearLayout ll_authentication2;
    @BindView(R.id.person_fragment_tv_renzheng2)
    TextView tv_renzheng2;
    @BindView(R.id.person_fragment_center_rl_author1)
    RelativeLayout rl_author1;
    @BindView(R.id.person_fragment_rl_myreceive)
    RelativeLayout rl_autoreceive;
    @BindView(R.id.person_fragment_rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.person_fragment_view4)
    View view4;
    @BindView(R.id.rl_myreceive_baground)
    RelativeLayout rlMyreceiveBaground;
    @BindView(R.id.setting_switch)
    Switch mSwitch;

    /**
     * Created in initData when the fragment is already added, otherwise in onStart; every click,
     * event and lifecycle method below dereferences it.
     */
    private ProfilePresenter presenter;



    /**
     * Video price and voice price stored by showHostPrice and handed to SetPriceActivity when the
     * price row is clicked; they stay null and 0 until showHostPrice receives a non-empty video
     * price.
     */
    private String price;
    private int voicePrice;

    /**
     * Drives both authentication clicks: 0 shows the under-review toast, -1 opens
     * VideoShowActivity, and any other value opens an edit screen; it starts at 1 and is changed
     * only by showCheckStatus.
     */
    private int authStatus = 1;


    // Set when initData ran before the fragment was attached; the presenter is then created in onStart
    private boolean needsReload = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initData() {

        // The presenter is only set up while the fragment is attached; the RecyclerView gets its
        // horizontal layout manager before any album adapter arrives through showAlbumAdapter.
        if (isAdded()) {
            presenter = new ProfilePresenter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            presenter.initAlbum();
            presenter.loadDataJson();
            presenter.loadSwitch();
            presenter.loadUserInfo();
            presenter.loadCheckStatus();
        } else {
            needsReload = true;
        }

        // Refund row visibility depends only on the stored preference and is applied whether or
        // not the fragment was added; the SwitchEvent handler repeats the same check.
        if (UserPreference.isHideRefundHelpSwitch()) {
            person_fragment_rl_refund.setVisibility(View.GONE);
        } else {
            person_fragment_rl_refund.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the setup that initData deferred. The flag is cleared first so later starts do not
        // create another presenter. This path uses getActivity() as the context and loads only the
        // album and the data JSON.
        if (needsReload && isAdded()) {
            needsReload = false;
            presenter = new ProfilePresenter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            presenter.initAlbum();
            presenter.loadDataJson();
        }
    }

    @Override
    protected void initListeners() {
        mIvUserAvatar.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        mTvWithdraw.setOnClickListener(this);
        mRlPrice.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        ll_authentication.setOnClickListener(this);

        ll_buy_vip.setOnClickListener(this);

        ll_person_user.setOnClickListener(this);

        rl_mydiamond.setOnClickListener(this);

        rl_mywallet.setOnClickListener(this);
        rl_author.setOnClickListener(this);
        ll_authentication2.setOnClickListener(this);

        rl_autoreceive.setOnClickListener(this);

        rl_share.setOnClickListener(this);
        person_fragment_rl_refund.setOnClickListener(this);

        // Every change to the checked state is forwarded to presenter.setOnlineStatus, including
        // changes made through setChecked in showHostState.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                presenter.setOnlineStatus(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_user_avatar://头像
                // Only the callback touches the presenter; the upload is started from there with
                // the selected file.
                GetPhotoActivity.start(context, new GetPhotoActivity.PhotoCallback() {
                    @Override
                    public void onPhotoSelected(File file) {
                        presenter.uploadPhoto(file, true);
                    }
                });

                break;

            case R.id.person_withdraw://提现
                break;
            case R.id.person_price_layout://价格
                // Uses the last values stored by showHostPrice; if no price has been loaded yet,
                // it passes null and 0.
                LaunchHelper.getInstance().launch(context, SetPriceActivity.class, new PriceParams(price, voicePrice));
                break;
            case R.id.person_fragment_rl_setting://设置
                LaunchHelper.getInstance().launch(context, SettingActivity.class);
                break;
            case R.id.person_fragment_ll_vip://VIP
                LaunchHelper.getInstance().launch(context, RechargeActivity.class, new RechargeParams("1", 0, 6));
                break;
            // Example: after showCheckStatus(-1, -1), authStatus is -1, so this tap opens
            // VideoShowActivity with three empty strings; after showCheckStatus(0, x), it only
            // shows the toast.
            case R.id.person_fragment_ll_authentication://实名认证
                if (authStatus == 0) {
                    Toast.makeText(context, "审核中......", Toast.LENGTH_SHORT).show();
                } else if (authStatus == -1) {
                    VideoParams videoParams = new VideoParams("", "", "");
                    LaunchHelper.getInstance().launch(context, VideoShowActivity.class, videoParams);
                } else {
                    LaunchHelper.getInstance().launch(context, EditAuthenticationInfoActivity.class);
                }
                break;

            case R.id.person_fragment_ll_person_user:
                LaunchHelper.getInstance().launch(context, EditInfoActivity.class);
                break;
            case R.id.person_fragment_rl_mywallet:
                LaunchHelper.getInstance().launch(context, MyWalletActivity.class);
                break;
            case R.id.person_fragment_rl_mydiamond:
                LaunchHelper.getInstance().launch(context, MyDiamondActivity.class, new RechargeParams("1", 0, 6));
                break;
            case R.id.person_fragment_center_rl_author:
                break;
            // Same authStatus branching as the authentication row above, except that the default
            // case opens AuthenticationActivity rather than EditAuthenticationInfoActivity.
            case R.id.person_fragment_ll_authentication2:
                if (authStatus == 0) {
                    Toast.makeText(context, "审核中......", Toast.LENGTH_SHORT).show();
                } else if (authStatus == -1) {
                    VideoParams videoParams = new VideoParams("", "", "");
                    LaunchHelper.getInstance().launch(context, VideoShowActivity.class, videoParams);
                } else {
                    LaunchHelper.getInstance().launch(context, AuthenticationActivity.class);
                }
                break;
            case R.id.person_fragment_rl_myreceive:
                LaunchHelper.getInstance().launch(context, AutoReplyActivity.class);
                break;
            case R.id.person_fragment_rl_refund:
                // The URL is read from preferences at click time; a null or empty value shows a
                // toast instead of opening the web page.
                if (!TextUtils.isEmpty(UserPreference.getRefundHelpUrl())) {
                    LaunchHelper.getInstance().launch(context, CommonWebActivity.class, new WebParams(getString(R.string.refund_agreement), UserPreference.getRefundHelpUrl(),false));
                } else {
                    ToastUtil.showShortToast(getActivity(),getString(R.string.tip_url_empty_refund));
                }
        }
    }

    @Override
    protected void releasePresenter() {
        // Releasing the presenter here only asks it to refresh the online status; nothing else is
        // torn down.
        presenter.refreshOnlineStatus();
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_person);
    }

    @Override
    public void showUploading() {
        toggleLoading(true, null);
    }

    @Override
    public void showHostPrice(String videoPrice, String audioPrice) {
        // An empty video price leaves both stored prices unchanged. The audio price is parsed as a
        // float and truncated toward zero, so "12.9" becomes 12. An empty audio price gives 0, and
        // non-numeric text makes Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(videoPrice)) {
            price = videoPrice;
            voicePrice = TextUtils.isEmpty(audioPrice) ? 0 : (int) Float.parseFloat(audioPrice);
        }
    }

    @Override
    public void showAvatar(String avatar, int iconStatus) {
        if (user_avater_status != null) {
            // The status badge is hidden only when iconStatus is 1; any other value shows it.
            user_avater_status.setVisibility(iconStatus == 1 ? View.GONE : View.VISIBLE);
        }
        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .url(avatar)
                .transform(new CropCircleTransformation(context))
                .placeHolder(CommonUtil.getRandomCircleIcon())
                .error(CommonUtil.getRandomCircleIcon())
                .imageView(mIvUserAvatar)
                .build());
    }

    @Override
    public void showNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            mTvUserName.setText(nickname);
        }
    }

    @Override
    public void showAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            mTvUserId.setText(context.getString(R.string.person_id, account));
        }
    }

    @Override
    public void showBeanCount(String receiveCount, String complaintCount) {

        // If both counts are present, the text has two lines, each followed by a percent sign. If
        // only complaintCount is present, it is a single line with no percent sign appended. If
        // only receiveCount is present, or neither, the text is left as it was.
        if (!TextUtils.isEmpty(receiveCount) && !TextUtils.isEmpty(complaintCount)) {
            if (mTvUserPercent != null){
                mTvUserPercent.setText(TextUtils.concat(context.getString(R.string.person_receive_precent, receiveCount), "% \n",
                        context.getString(R.string.person_complain_precent, complaintCount), "%"));
            }
        } else if (!TextUtils.isEmpty(complaintCount)) {
            if (mTvUserPercent != null){
                mTvUserPercent.setText(context.getString(R.string.person_complain_precent, complaintCount));
            }
        }
    }

    /**
     * These flags record that showBeanPayState or showVipPayState hid the diamond or author row,
     * so a later showUserType keeps those rows hidden instead of showing them again.
     */
    private boolean diamondHidden = false;
    private boolean authorHidden = false;

    @Override
    public void showBalance(float balance) {
        // The float is turned into a string by concatenation, so 3 shows as "3.0" and 12.5 as
        // "12.5".
        mTvBalance.setText(balance + "");
    }

    @Override
    public void showUserType(boolean isHost) {


        // Hosts see the receive, withdraw, price, auto-reply and wallet rows plus view1; non-hosts
        // see recharge and rl_author1 instead.
        rlMyreceiveBaground.setVisibility(isHost ? View.VISIBLE : View.GONE);
        mTvWithdraw.setVisibility(isHost ? View.VISIBLE : View.GONE);
        mTvRecharge.setVisibility(isHost ? View.GONE : View.VISIBLE);
        mRlPrice.setVisibility(isHost ? View.VISIBLE : View.GONE);
        // For a non-host, exactly one of rl_author and ll_authentication2 is visible: authorHidden
        // false shows rl_author, and true shows ll_authentication2. Hosts get neither of them and
        // no diamond row.
        rl_mydiamond.setVisibility(isHost || diamondHidden ? View.GONE : View.VISIBLE);
        rl_author.setVisibility(isHost || authorHidden ? View.GONE : View.VISIBLE);
        ll_authentication2.setVisibility(isHost || !authorHidden ? View.GONE : View.VISIBLE);
        rl_author1.setVisibility(isHost ? View.GONE : View.VISIBLE);
        view1.setVisibility(isHost ? View.VISIBLE : View.GONE);
        rl_autoreceive.setVisibility(isHost ? View.VISIBLE : View.GONE);
        rl_mywallet.setVisibility(isHost ? View.VISIBLE : View.GONE);

        if (isHost) {
            ll_authentication2.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMonthlyIncome(String income) {
    }

    @Override
    public void showIncomeBalance(String balance) {
    }

    @Override
    public void hideProgress() {
        toggleLoading(false, null);
    }

    @Override
    public void showVipDays(int days, boolean isShowVip) {

        // The day count is stored as it is; the zero branch then overwrites the VIP flag with
        // false.
        UserPreference.setIsVip(days);

        // Positive days show the remaining-days text: 30 gives the remain string, then 30, then
        // the day string. Negative days show a fixed text instead of a count. In both cases the
        // icon and text change only when isShowVip is true and iv_vip is still bound.
        if (days > 0){
            UserPreference.setIsShowVip(isShowVip);
            if (iv_vip != null && isShowVip) {
                iv_vip.setImageResource(R.drawable.f1_user_vip_nored);
                tv_kaitong.setTextColor(Color.parseColor("#c0c0c0"));
                tv_kaitong.setText(context.getString(R.string.remain)+days+context.getString(R.string.day));

            }
        }else if (days < 0){
            UserPreference.setIsShowVip(isShowVip);
            if (iv_vip != null && isShowVip) {
                iv_vip.setImageResource(R.drawable.f1_user_vip_nored);
                tv_kaitong.setTextColor(Color.parseColor("#c0c0c0"));
                tv_kaitong.setText("永久免费");

            }
        }else {
            // Zero days clears both VIP preferences and resets the icon, but leaves the text of
            // tv_kaitong unchanged.
            UserPreference.setIsVip(false);
            UserPreference.setIsShowVip(false);
           if (iv_vip != null){
               iv_vip.setImageResource(R.drawable.f1_user_vip_nor);
           }
        }
    }

    @Override
    public void onResult(String s) {
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(UserInfoChangedEvent event) {
        // A user-info change reloads the switch, the profile and the verification status;
        // RefreshEvent below reloads only the first two.
        presenter.loadSwitch();
        presenter.loadUserInfo();
        presenter.loadCheckStatus();
    }

    @Subscribe
    public void onEvent(SwitchEvent event) {
        if (UserPreference.isHideRefundHelpSwitch()){
            person_fragment_rl_refund.setVisibility(View.GONE);
        }else {
            person_fragment_rl_refund.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(PaySuccessEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Verification status is reloaded only when MainActivity reports tab index 4; user info
        // and the switch load on every resume.
        if (getCurrentTab() == 4) {
            presenter.loadCheckStatus();
            presenter.loadSwitch();
        }
        presenter.loadUserInfo();
        presenter.loadSwitch();
    }

    private int getCurrentTab() {
        // Assumes the host activity is MainActivity; otherwise the cast throws ClassCastException.
        return ((MainActivity) getActivity()).getCurrentIndex();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        presenter.loadSwitch();
        presenter.loadUserInfo();
    }

    @Override
    public void showAlbumAdapter(UserPhotoAdapter adapter) {
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showPhotos() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAllPaySwitch() {
        // Hides every payment-related row. Afterwards, anchors also lose ll_authentication2,
        // iv_right2 and rl_author1, while other users get ll_authentication2 shown. A later
        // showUserType call can make some of these rows visible again.
        rl_author.setVisibility(View.GONE);

        mRlPrice.setVisibility(View.GONE);

        rl_mywallet.setVisibility(View.GONE);

        rl_mydiamond.setVisibility(View.GONE);

        iv_right2.setVisibility(View.VISIBLE);

        if (UserPreference.isAnchor()) {
            ll_authentication2.setVisibility(View.GONE);
            iv_right2.setVisibility(View.GONE);
            rl_author1.setVisibility(View.GONE);
        } else {
            ll_authentication2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideWalletSwitch() {
        rl_mywallet.setVisibility(View.GONE);
    }


    @Override
    public void showBeanPayState(boolean open) {

        // Only true changes the view. False clears the flag without showing the row again; it
        // becomes visible only through a later showUserType call for a non-host.
        if (open) {
            diamondHidden = true;
            rl_mydiamond.setVisibility(View.GONE);
        } else {
            diamondHidden = false;
        }
    }

    @Override
    public void showVipPayState(boolean open) {
        // True swaps rl_author for ll_authentication2; false only clears authorHidden and leaves
        // the visibility to the next showUserType call.
        if (open) {
            authorHidden = true;
            rl_author.setVisibility(View.GONE);
            ll_authentication2.setVisibility(View.VISIBLE);
        } else {
            authorHidden = false;
        }
    }

    @Override
    public void showCheckStatus(int checkHost, int checkUser) {
        // checkHost 0 sets authStatus to 0. checkHost -1 or -2 sets it from checkUser: -1 stays
        // -1, and any other value becomes 1. Any other checkHost value changes neither the labels
        // nor authStatus.
        if (checkHost == 0) {//审核中
            tv_renzheng.setText(context.getString(R.string.under_review));
            tv_renzheng2.setText(context.getString(R.string.under_review));
            authStatus = 0;
        } else if (checkHost == -2 || checkHost == -1) {
            tv_renzheng.setText("我的认证");
            tv_renzheng2.setText("我的认证");
            authStatus = checkUser == -1 ? -1 : 1;
        }
    }

    @Override
    public void showHostState(boolean online) {
        // A change to the checked state fires the listener from initListeners, so a state loaded
        // here is also sent back to presenter.setOnlineStatus.
        mSwitch.setChecked(online);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @BindView field from the view returned by the base class; those fields are
        // null before this call and after onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and a second call throws, so it must stay paired
        // with the single bind in onCreateView.
        unbinder.unbind();
    }
}
