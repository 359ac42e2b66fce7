/*
 * Maps BaseAppCompatActivity's lifecycle hooks onto a finer set of empty hooks, with each
 * overridden base hook forwarding to subclass hooks in a fixed order. Overridable flags decide
 * whether the system title bar is kept, whether EventBus registration happens, and whether network
 * changes and network errors are passed on. onAttachView and onDetachView bracket the base
 * lifecycle.
 */
package com.ellefen.baisheng.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;

import com.ellarex.library.net.NetUtil;

public abstract class BaseFragmentActivity extends BaseAppCompatActivity<Parcelable> {
    //上下文
    protected Context context;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both context fields are set before super.onCreate, so anything it calls finds them
        // non-null.
        context = this;
        mContext = this;
        super.onCreate(savedInstanceState);
        // onAttachView runs after super.onCreate returns, and onDetachView runs before
        // super.onDestroy, so subclasses see attach and detach around the whole base lifecycle.
        onAttachView();
    }

    @Override
    protected void onDestroy() {
        onDetachView();
        super.onDestroy();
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
        // getEmptyView takes precedence. getLoadingTargetView is used only when getEmptyView
        // returns null, and if both are null the result is null.
        return getEmptyView() != null ? getEmptyView() : getLoadingTargetView();
    }

    protected View getEmptyView() {
        return null;
    }

    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onParcelableReceived(Parcelable parcelable) {
        // The same Parcelable instance goes to all three hooks, in this order.
        readExtraInfo(parcelable);
        setVideoInfo(parcelable);
        handleBundleArgs(parcelable);
    }

    protected void readExtraInfo(Parcelable extraInfo) {
    }

    protected void setVideoInfo(Parcelable videoInfo) {
    }

    protected void handleBundleArgs(Parcelable bundleArgs) {
    }

    @Override
    protected void initView() {
        // Fans out in the listed order; the later data hook also puts loadData before afterInit.
        initViews();
        initViewPager();
        bindVideoInfo();
    }

    protected void initViews() {
    }

    protected void initViewPager() {
    }

    protected void bindVideoInfo() {
    }

    @Override
    protected void initData() {
        loadData();
        afterInit();
    }

    protected void loadData() {
    }

    protected void afterInit() {
    }

    @Override
    protected void initListeners() {
        // bindListeners runs before setListeners here; BaseTopBarActivity uses the reverse order.
        bindListeners();
        setListeners();
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return isApplyStatusBarTranslucency();
    }

    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    //是否保留系统标题栏.
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void hideTitleBar() {
        // super.hideTitleBar runs only when isTitleBarEnabled returns false, so returning true
        // keeps the system title bar.
        if (!isTitleBarEnabled()) {
            super.hideTitleBar();
        }
    }

    //是否注册EventBus，默认有@Subscribe方法时注册.
    @Override
    protected boolean isEventBusEnabled() {
        return isRegisterEventBus();
    }

    protected boolean isRegisterEventBus() {
        return BaseFragment.hasSubscribers(this);
    }

    //是否响应网络变化.
    protected boolean isNetworkReceiverEnabled() {
        return true;
    }

    @Override
    protected void onNetworkChanged(NetUtil.NetType netType) {
        // Returning false from isNetworkReceiverEnabled suppresses both onNetChanged and the base
        // network error display below.
        if (isNetworkReceiverEnabled()) {
            onNetChanged(netType);
        }
    }

    protected void onNetChanged(NetUtil.NetType netType) {
    }

    @Override
    protected void onNetDisconnected() {
    }

    @Override
    protected void showNetworkError() {
        if (isNetworkReceiverEnabled()) {
            super.showNetworkError();
        }
    }

    protected boolean isTabScrollable() {
        return false;
    }

    protected boolean isBalanceVisible() {
        return false;
    }

    //视图创建完成/销毁时.
    protected void onAttachView() {
    }

    protected void onDetachView() {
    }
}
