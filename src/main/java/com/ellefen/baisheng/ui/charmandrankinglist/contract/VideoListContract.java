package com.ellefen.baisheng.ui.charmandrankinglist.contract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ellefen.baisheng.callback.ContextCallback;

/**
 * Declares what the video pager screen offers its presenter: empty and error states, the pager
 * adapter, the end of refresh and loading, and the fragment whose child FragmentManager the pager
 * adapter is built on.
 */
public interface VideoListContract {
    interface VideoListView extends ContextCallback {
        /**
         * 显示空
         *
         * @param forceAdd 是否强制显示
         * @param emptyTip 空提示
         */
        void showEmpty(boolean forceAdd, String emptyTip);

        /**
         * 显示错误
         *
         * @param message 数据错误信息
         */
        void showError(boolean show, String message);

        /**
         * 设置适配器
         */
        void setAdapter(FragmentStatePagerAdapter adapter);

        void finishRefresh();

        void hideLoading();
        Fragment getFragment();
    }
}
