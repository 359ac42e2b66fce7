/*
 * Fragment base that inflates the subclass layout into a FrameLayout, always wraps the layout's
 * root in a LoadingHelper, and calls the view, data and EventBus hooks in onCreateView before the
 * listener hooks. It has no lazy loading. While the fragment is shown, a non-null getTitle is
 * pushed to the host activity's title on resume and on unhide. toggleLoading swaps a
 * common_loading view into the layout's place.
 */
package com.ellefen.baisheng.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.helper.LoadingHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment2 extends Fragment {
    //上下文
    protected Context context;
    protected Context mContext;

    private Unbinder unbinder;
    //加载帮助类
    private LoadingHelper loadingHelper;

    /**
     * Overriding either getLayoutId or getLayoutResId is enough. If both return 0, onCreateView
     * throws.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    //页面标题，显示时设为宿主的标题.
    protected String getTitle() {
        return getPageTitle();
    }

    protected String getPageTitle() {
        return null;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    //是否注册EventBus，默认有@Subscribe方法时注册.
    protected boolean needsEventBus() {
        return isRegisterEventBus();
    }

    protected boolean isRegisterEventBus() {
        return BaseFragment.hasSubscribers(this);
    }

    //视图销毁时释放presenter.
    protected void releasePresenter() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource id.");
        }
        //外包一层，加载视图替换其中的布局
        FrameLayout view = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), view, true);
        unbinder = ButterKnife.bind(this, view);
        // getChildAt(0) is the inflated layout's root, so the loading view replaces the whole
        // layout while the wrapper stays attached to the fragment.
        loadingHelper = new LoadingHelper(view.getChildAt(0));

        initViews();

        initData();

        // Unlike BaseFragment, loadData runs on every view creation, so it runs again when the
        // view is rebuilt from the back stack.
        loadData();

        // Registration happens before the listener hooks. The isRegistered check avoids a second
        // register when the view is recreated while the instance is still registered.
        if (needsEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initListeners();
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTitle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        applyTitle();
    }

    private void applyTitle() {
        // Skipped while hidden, so a hidden fragment does not overwrite the title set by the
        // visible one.
        if (!isHidden() && getTitle() != null) {
            requireActivity().setTitle(getTitle());
        }
    }

    @Override
    public void onDestroyView() {
        // releasePresenter runs before super.onDestroyView and before unbinding, so presenter
        // cleanup can still reach the bound views.
        releasePresenter();
        super.onDestroyView();
        loadingHelper = null;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //显示或隐藏加载视图.
    protected void toggleLoading(boolean visible, String msg) {
        // Calls made after onDestroyView are ignored, because loadingHelper was cleared there.
        if (loadingHelper == null) {
            return;
        }
        if (visible) {
            // Inflated without a parent; LoadingHelper gives the new view the replaced layout's
            // params. Each visible call inflates a fresh view, which replaces any loading view
            // already shown.
            View loadingView = LayoutInflater.from(context).inflate(R.layout.common_loading, null);
            if (!TextUtils.isEmpty(msg)) {
                ((TextView) loadingView.findViewById(R.id.common_loading_msg)).setText(msg);
            }
            loadingHelper.show(loadingView);
        } else {
            loadingHelper.hide();
        }
    }
}
