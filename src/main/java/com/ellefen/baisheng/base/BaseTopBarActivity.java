/*
 * Activity base that places every subclass layout under a shared top bar and forwards
 * BaseAppCompatActivity's hooks to several overridable ones. setContentView wraps the layout in
 * activity_base_top_bar and keeps it as contentView, which is both the view getRootView returns
 * and the view that error or empty tips replace. After super.onCreate, initTopBar reads the title,
 * visibility and button hooks, and then the status-bar flag and onAfterInit are applied. The
 * Parcelable, view, data, listener and network hooks fan out in fixed orders.
 */
package com.ellefen.baisheng.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.helper.LoadingHelper;
import com.ellarex.library.net.NetUtil;

public abstract class BaseTopBarActivity extends BaseAppCompatActivity<Parcelable> {
    //上下文
    protected Context context;
    protected Context mContext;

    //标题栏下的内容视图
    private View contentView;
    //错误/空视图帮助类
    private LoadingHelper tipHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so hooks it triggers can already use them.
        context = this;
        mContext = this;
        super.onCreate(savedInstanceState);
        // The title hooks are read only here, after super.onCreate. CommonWebActivity's
        // getTitleText reads webParams, so getIntentData must have run before this point. The
        // top-bar views must already be in the content, or findViewById returns null and this
        // throws.
        initTopBar();
        if (isStatusBarDark()) {
            View decorView = getWindow().getDecorView();
            // OR-ing keeps the existing system UI flags. LIGHT_STATUS_BAR requests dark status-bar
            // icons and takes effect from API 23 onward.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        onAfterInit();
    }

    //把布局放进带标题栏的容器里.
    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the root's own layout attributes are not applied;
        // setContentView(View) then sizes it to match the parent.
        View root = getLayoutInflater().inflate(R.layout.activity_base_top_bar, null);
        ViewGroup container = root.findViewById(R.id.base_top_bar_container);
        // Passing the container as parent with attachToRoot false applies the layout's width and
        // height attributes. The explicit addView then attaches it, and contentView keeps the
        // reference for getRootView and the tips.
        contentView = getLayoutInflater().inflate(layoutResID, container, false);
        container.addView(contentView);
        super.setContentView(root);
    }

    //标题栏在参数接收后按钩子设置.
    private void initTopBar() {
        View topBar = findViewById(R.id.base_top_bar);
        // The bar is visible only when hasTopBar and isShowTopBar are both true and isTopBarHidden
        // is false. Any other combination uses GONE, which also frees the bar's space.
        topBar.setVisibility(hasTopBar() && isShowTopBar() && !isTopBarHidden() ? View.VISIBLE : View.GONE);
        if (isTransparent()) {
            topBar.setBackgroundColor(Color.TRANSPARENT);
        }
        // getTitleText takes precedence, and a null from it falls back to getTopBarTitle. If both
        // are null, the title shows nothing.
        String title = getTitleText() != null ? getTitleText() : getTopBarTitle();
        ((TextView) findViewById(R.id.base_top_bar_title)).setText(title);
        // The subtitle is only ever made visible here, never hidden, so an empty subtitle keeps
        // the visibility the layout declares.
        if (!TextUtils.isEmpty(getSubtitle())) {
            TextView subtitle = findViewById(R.id.base_top_bar_subtitle);
            subtitle.setText(getSubtitle());
            subtitle.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.base_top_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through finishActivity, so overriding that method changes what the bar's
                // back button does.
                finishActivity();
            }
        });
        View right = findViewById(R.id.base_top_bar_right);
        // The right button is hidden unless hasRightButton returns true, and when shown it opens
        // the options menu.
        right.setVisibility(hasRightButton() ? View.VISIBLE : View.GONE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionsMenu();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageHide runs after super.onPause on every pause; there is no matching hook for
        // becoming visible again.
        onPageHide();
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    //加载视图所替换的视图.
    @Override
    protected View getRootView() {
        // contentView stays null until setContentView(int) runs, and layouts set through the other
        // setContentView overloads are not tracked.
        return contentView;
    }

    /*------------------------------------------标题栏---------------------------------------------*/

    protected String getTitleText() {
        return null;
    }

    protected String getTopBarTitle() {
        return null;
    }

    protected String getSubtitle() {
        return null;
    }

    protected boolean hasTopBar() {
        return true;
    }

    protected boolean isShowTopBar() {
        return true;
    }

    protected boolean isTopBarHidden() {
        return false;
    }

    protected boolean hasRightButton() {
        return false;
    }

    //透明标题栏，内容延伸到状态栏下.
    protected boolean isTransparent() {
        return false;
    }

    //状态栏使用深色图标.
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        // isTransparent drives both the bar's transparent background and the base class's
        // status-bar switch.
        return isTransparent();
    }

    /*------------------------------------------初始化---------------------------------------------*/

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
        // The same Parcelable passes through four hooks in this order, and initExtra runs last
        // without it.
        restoreState(parcelable);
        onRestoreState(parcelable);
        getIntentData(parcelable);
        handleIntentData(parcelable);
        initExtra();
    }

    protected void restoreState(Parcelable state) {
    }

    protected void onRestoreState(Parcelable state) {
    }

    protected void getIntentData(Parcelable data) {
    }

    protected void handleIntentData(Parcelable data) {
    }

    protected void initExtra() {
    }

    @Override
    protected void initView() {
        // onBeforeInit and initPresenter run before initViews, so a presenter created in
        // initPresenter already exists when the views are set up.
        onBeforeInit();
        initPresenter();
        initViews();
    }

    protected void onBeforeInit() {
    }

    protected void initPresenter() {
    }

    protected void initViews() {
    }

    @Override
    protected void initData() {
        loadData();
    }

    protected void loadData() {
    }

    @Override
    protected void initListeners() {
        // setListeners runs before bindListeners here, the reverse of BaseFragmentActivity's
        // order.
        setListeners();
        bindListeners();
    }

    protected void setListeners() {
    }

    protected void bindListeners() {
    }

    protected void onAfterInit() {
    }

    //页面不可见时.
    protected void onPageHide() {
    }

    //是否注册EventBus，默认有@Subscribe方法时注册.
    @Override
    protected boolean isEventBusEnabled() {
        // Delegates to isApplyEventBus, whose default registers only when a @Subscribe method is
        // declared in a class below the android framework classes.
        return isApplyEventBus();
    }

    protected boolean isApplyEventBus() {
        return BaseFragment.hasSubscribers(this);
    }

    /*------------------------------------------网络---------------------------------------------*/

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
        // All three hooks receive every change in this order, so overriding any one of them is
        // enough.
        onNetChange(netType);
        onNetChanged(netType);
        onNetTypeChanged(netType);
    }

    protected void onNetChange(NetUtil.NetType netType) {
    }

    protected void onNetChanged(NetUtil.NetType netType) {
    }

    protected void onNetTypeChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
        // BaseTopBarActivity forwards the disconnect to onNetworkDisconnected, whereas
        // BaseFragmentActivity leaves this hook empty.
        onNetworkDisconnected();
    }

    protected void onNetworkDisconnected() {
    }

    /*------------------------------------------提示视图---------------------------------------------*/

    protected void toggleShowError(boolean show, String msg, View.OnClickListener listener) {
        // A null or empty msg falls back to the base_tip_error string; toggleShowEmpty does the
        // same with base_tip_empty.
        toggleTip(show, TextUtils.isEmpty(msg) ? getString(R.string.base_tip_error) : msg, listener);
    }

    protected void toggleShowEmpty(boolean show, String msg, View.OnClickListener listener) {
        toggleTip(show, TextUtils.isEmpty(msg) ? getString(R.string.base_tip_empty) : msg, listener);
    }

    private void toggleTip(boolean show, String msg, View.OnClickListener listener) {
        // The helper is created on first use and captures contentView's parent and position at
        // that moment. Before setContentView has run, contentView is null and constructing the
        // helper throws.
        if (tipHelper == null) {
            tipHelper = new LoadingHelper(contentView);
        }
        // Passing show as false restores contentView. Passing true inflates a new tip on each call
        // and swaps it in.
        tipHelper.showTip(show, msg, listener);
    }

    public void finishActivity() {
        finish();
    }
}
