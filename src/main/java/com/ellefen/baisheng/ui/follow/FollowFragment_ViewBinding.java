/*
 * Connects FollowFragment's recycler view, refresh layout and content container to their layout
 * IDs with ButterKnife, and unbind sets those three fields back to null.
 */
package com.ellefen.baisheng.ui.follow;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;
import com.ellarex.library.widget.XRecyclerView;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_follow_xrecyerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_follow_swiperefresh, "field 'mSwipeRefresh'", AutoSwipeRefreshLayout.class);
    target.ll_follow = Utils.findRequiredViewAsType(source, R.id.fragment_follow_ll, "field 'll_follow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind throws because the first already cleared target; after it the fragment's
    // view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.ll_follow = null;
  }
}
