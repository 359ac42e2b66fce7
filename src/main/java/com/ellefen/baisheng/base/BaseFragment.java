/*
 * Fragment base that inflates the subclass layout inside a FrameLayout, runs a fixed sequence of
 * overridable hooks, and can defer loadData until the fragment is first visible. onCreateView
 * passes the Parcelable stored under ArgumentUtil.ARGUMENT_KEY to four argument hooks, then runs
 * the view, listener and data hooks, and then registers with EventBus. onResume and
 * onHiddenChanged drive the lazy load, and onDestroyView and onDestroy undo the binding and the
 * registration. A LoadingHelper built on getContentView's view swaps error or empty tips into that
 * view's place.
 */
package com.ellefen.baisheng.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.helper.LoadingHelper;
import com.ellarex.library.util.ArgumentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public abstract class BaseFragment extends Fragment {
    //上下文
    protected Context mContext;
    protected Context context;

    private Unbinder unbinder;
    //加载帮助类
    private LoadingHelper loadingHelper;
    //懒加载时数据是否已加载
    private boolean dataLoaded;

    /**
     * getLayoutId and getLayoutResId are alternative override points, and overriding either one is
     * enough. If both stay at 0, onCreateView throws.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    //加载/错误/空视图所替换的视图.
    protected View getContentView() {
        // Delegates to getLoadingTargetView, so either override works. Returning null leaves
        // loadingHelper null, which turns every show* method into a no-op.
        return getLoadingTargetView();
    }

    protected View getLoadingTargetView() {
        return null;
    }

    //接收arguments中传递过来的对象.
    protected void restoreState(Parcelable state) {
    }

    protected void onRestoreState(Parcelable state) {
    }

    protected void handleBundleArgs(Parcelable args) {
    }

    protected void parseArguments(Parcelable data) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void loadData() {
    }

    //是否注册EventBus，默认有@Subscribe方法时注册.
    protected boolean isRegisterEventBus() {
        return hasSubscribers(this);
    }

    //为true时可见后才加载数据.
    protected boolean isLazyLoad() {
        return false;
    }

    //有标题栏时为状态栏留出空间.
    protected boolean hasTopBar() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource id.");
        }
        //外包一层，使加载/错误/空视图也能替换布局的根视图
        FrameLayout view = new FrameLayout(inflater.getContext());
        // With attachToRoot set to true, the layout becomes the wrapper's child and receives its
        // layout params from the wrapper.
        inflater.inflate(getLayoutId(), view, true);
        // Binding against the wrapper finds views anywhere in the inflated layout. The unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if (hasTopBar()) {
            // fitsSystemWindows pads the wrapper by the system window insets, so the content
            // starts below the status bar.
            view.setFitsSystemWindows(true);
        }

        View target = getContentView();
        // Created after binding, so a getContentView that returns a bound field already has its
        // value. The helper records the target's parent and index at this moment.
        loadingHelper = target != null ? new LoadingHelper(target) : null;

        // Missing arguments and a missing key both yield null, so the hooks below must accept
        // null.
        Parcelable args = getArguments() != null ? getArguments().getParcelable(ArgumentUtil.ARGUMENT_KEY) : null;
        // All four hooks receive the same object in this fixed order, before any view setup, so
        // state stored here is available to initViews.
        restoreState(args);
        onRestoreState(args);
        handleBundleArgs(args);
        parseArguments(args);

        initViews();

        // The listener hooks run after initViews, so the views they attach to already exist.
        initListeners();
        bindListeners();
        setListeners();

        // In lazy mode, loadData is left to lazyLoad, which is called from onResume and
        // onHiddenChanged.
        if (!isLazyLoad()) {
            loadData();
        }

        // The isRegistered check avoids registering twice, which EventBus rejects. This matters
        // when the view is recreated while the same instance is still registered, because
        // registration lasts until onDestroy.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    private void lazyLoad() {
        // dataLoaded is never reset, so in lazy mode loadData runs once per fragment instance,
        // even if the view is destroyed and rebuilt. A fragment that is resumed but hidden waits
        // until onHiddenChanged reports it shown.
        if (isLazyLoad() && !dataLoaded && !isHidden()) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the helper makes later tip calls no-ops, because its target view belonged to
        // the destroyed hierarchy.
        loadingHelper = null;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps events arriving while the view is
        // gone but the instance lives, for example on the back stack.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Behaves exactly like showLoadError; both fall back to base_tip_error.
     */
    protected void showErrorView(boolean show, String msg, View.OnClickListener listener) {
        showTip(show, msg, R.string.base_tip_error, listener);
    }

    protected void showLoadError(boolean show, String msg, View.OnClickListener listener) {
        showTip(show, msg, R.string.base_tip_error, listener);
    }

    protected void showEmptyView(boolean show, String msg, View.OnClickListener listener) {
        showTip(show, msg, R.string.base_tip_empty, listener);
    }

    private void showTip(boolean show, String msg, int defaultMsg, View.OnClickListener listener) {
        if (loadingHelper != null) {
            // A null or empty msg falls back to the given string resource. Passing show as false
            // restores the content view.
            loadingHelper.showTip(show, TextUtils.isEmpty(msg) ? getString(defaultMsg) : msg, listener);
        }
    }

    //对象所属类(到基类为止)是否声明了@Subscribe方法；没有时EventBus注册会抛异常.
    static boolean hasSubscribers(Object target) {
        // The walk starts at the runtime class and stops at the first class whose name starts with
        // android, which also matches androidx. For a subclass MyFragment it checks MyFragment and
        // BaseFragment, then stops at androidx.fragment.app.Fragment. getDeclaredMethods includes
        // private methods, so private @Subscribe methods count.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
