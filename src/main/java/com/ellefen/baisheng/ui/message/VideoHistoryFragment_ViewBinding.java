/*
 * Fills the fragment's three view fields from the inflated root and clears them again on unbind.
 */
package com.ellefen.baisheng.ui.message;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;
import com.ellarex.library.widget.XRecyclerView;

public class VideoHistoryFragment_ViewBinding implements Unbinder {
    private VideoHistoryFragment target;

    public VideoHistoryFragment_ViewBinding(VideoHistoryFragment target, View source) {
        this.target = target;

        // Each lookup is by id and checked against the expected class; the quoted field name
        // appears in the error if the view is missing or of another type.
        target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.video_history_root, "field 'mFlRoot'", FrameLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_history_refresh, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_history_list, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoHistoryFragment target = this.target;
        // Nulling target before the fields are cleared means a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlRoot = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
