/*
 * Shows a paged video feed in a ViewPager that the presenter fills through setAdapter, one page
 * per video. Reaching the last page asks the presenter for the next page number, pull to refresh
 * starts over, and a failure steps page back so the same page is asked for again. Hiding the
 * fragment broadcasts StartEvent and showing it broadcasts StartVideoEvent, which each
 * VideoRoomFragment uses to pause or resume.
 */
package com.ellefen.baisheng.ui.charmandrankinglist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.event.StartEvent;
import com.ellefen.baisheng.event.StartVideoEvent;
import com.ellefen.baisheng.ui.charmandrankinglist.contract.VideoListContract;
import com.ellefen.baisheng.ui.charmandrankinglist.presenter.VideoListPresenter;
import com.ellarex.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频广场：每页一个视频，滑到末尾加载下一页
 */
public class VideoListFragment extends Fragment implements VideoListContract.VideoListView {
    private VideoListPresenter presenter;
    private SwipeRefreshLayout refreshLayout;
    private ViewPager pager;
    private TextView tvTip;
    /**
     * Number of the last page requested; it goes up before each request, not after a success.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.video_list_refresh);
        pager = view.findViewById(R.id.video_list_pager);
        tvTip = view.findViewById(R.id.video_list_tv_tip);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.loadVideoList(100);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires once the last item is selected: with 10 items loaded, selecting position 9
                // requests page 2 when page was 1.
                if (position >= pager.getAdapter().getCount() - 1) {
                    presenter.loadVideoList(++page);
                }
            }
        });
        view.findViewById(R.id.video_list_iv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the index of the video on screen to the presenter.
                presenter.openVideoUserProfile(pager.getCurrentItem());
            }
        });
        // Created after the listeners are attached; the listeners only read this field when they
        // fire.
        presenter = new VideoListPresenter(this);
        presenter.setupPager();
        // The first load always asks for page 1, matching the starting value of page.
        presenter.loadVideoList(1);
    }

    /**
     * 切换到其他标签时暂停，切回时继续播放当前页
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        EventBus.getDefault().post(hidden ? new StartEvent() : new StartVideoEvent());
    }

    @Override
    public void showEmpty(boolean forceAdd, String emptyTip) {
        // An empty tip falls back to the default empty text; forceAdd alone decides whether the
        // tip is visible.
        tvTip.setText(TextUtils.isEmpty(emptyTip) ? getString(R.string.video_list_empty) : emptyTip);
        tvTip.setVisibility(forceAdd ? View.VISIBLE : View.GONE);
        finishRefresh();
    }

    @Override
    public void showError(boolean show, String message) {
        // 失败的那一页在再次滑到末尾时重新加载
        if (page > 1) {
            // For example, when page 3 fails, page drops to 2, so the next time the last item is
            // selected page 3 is requested again; page 1 is never decreased.
            page--;
        }
        tvTip.setText(TextUtils.isEmpty(message) ? getString(R.string.tip_network_error) : message);
        tvTip.setVisibility(show ? View.VISIBLE : View.GONE);
        finishRefresh();
    }

    @Override
    public void setAdapter(FragmentStatePagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        tvTip.setVisibility(View.GONE);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onResult(String msg) {
        ToastUtil.showShortToast(getContext(), msg);
    }
}
