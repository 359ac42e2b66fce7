/*
 * Requests pages of VideoSquare items and feeds them to a VideoRoomPagerAdapter on the view's
 * pager. setupPager must run before a plain page-1 load, because the callback writes into the
 * adapter field. Page 1 replaces the pager's list and later pages append to it; a reload request
 * also posts start events and rebuilds the pager first. The latest response is kept in the public
 * videoSquareList field.
 */
package com.ellefen.baisheng.ui.charmandrankinglist.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.DialogHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.VideoSquare;
import com.ellefen.baisheng.data.model.VideoSquareList;
import com.ellefen.baisheng.event.StartEvent;
import com.ellefen.baisheng.event.StartVideoEvent;
import com.ellefen.baisheng.ui.charmandrankinglist.adapter.VideoRoomPagerAdapter;
import com.ellefen.baisheng.ui.charmandrankinglist.contract.VideoListContract;
import com.ellarex.library.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListPresenter {
    private VideoListContract.VideoListView view;
    private Context context;
    private VideoRoomPagerAdapter adapter;
    /**
     * Set by a page-100 request and cleared once a non-empty page 1 arrives, so the start events
     * fire once per reload.
     */
    private boolean shouldStartVideo = false;
    public VideoSquareList videoSquareList;

    public VideoListPresenter(VideoListContract.VideoListView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void setupPager() {
        // Builds a new adapter on each call, on the fragment's child FragmentManager, and passes
        // it to view.setAdapter.
        adapter = new VideoRoomPagerAdapter(view.getFragment().getChildFragmentManager());
        view.setAdapter(adapter);
    }

    public void loadVideoList(final int requestedPage) {
        int page = requestedPage;
        Log.e("AAAAAA", "loadVideoShowList==" + page);
        // 100 means reload from the first page and start the video afterwards
        if (page == 100) {
            shouldStartVideo = true;
            view.finishRefresh();
            page = 1;
        }
        // The page, which may have been rewritten to 1, is copied to a final local so the callback
        // can read it.
        final int currentPage = page;
        ApiClient.getVideoSquare(page + "", "5", new ApiCallback<VideoSquareList>() {
            @Override
            public void onSuccess(VideoSquareList result, boolean empty) {
                videoSquareList = result;
                if (result.getVideoSquareList() != null && result.getVideoSquareList().size() != 0) {
                    view.hideLoading();
                    if (currentPage == 1) {
                        if (shouldStartVideo) {
                            // Order: StartEvent goes out at once and StartVideoEvent 500 ms later,
                            // through a Handler on the calling thread's Looper. The pager is
                            // rebuilt before the new list is set on it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new StartVideoEvent());
                                }
                            }, 500);
                            EventBus.getDefault().post(new StartEvent());
                            shouldStartVideo = false;
                            setupPager();
                        }
                        // setVideos replaces the list, so a first page does not stack on older
                        // items.
                        adapter.setVideos(result.getVideoSquareList());
                    } else {
                        adapter.addVideos(result.getVideoSquareList());
                    }
                } else {
                    // An empty first page shows the empty state; an empty later page only shows
                    // the tip_no_more toast.
                    if (currentPage == 1) {
                        view.showEmpty(true, null);
                    } else {
                        ToastUtil.showShortToast(context, context.getString(R.string.tip_no_more));
                    }
                }
            }

            @Override
            public void onError(String message, boolean noNetwork) {
                // Errors on any page go to showError with the server message; nothing here
                // retries.
                view.showError(true, message);
            }
        });
    }

    /**
     * Looks up the item at position only when the list exists and position is below its size. That
     * item's user guid, as a string, opens the report dialog; other positions do nothing.
     */
    public void openVideoUserProfile(int position) {
        List<VideoSquare> squares = adapter.getVideos();
        if (squares != null && position < squares.size()) {
            long guid = squares.get(position).getUserBase().getGuid();
            DialogHelper.showReportDialog(context, guid + "");
        }
    }
}
