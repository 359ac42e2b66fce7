/*
 * Butter Knife binding for ListFragment: the constructor finds the swipe-refresh layout and the
 * RecyclerView in the given root view and assigns them to the fragment's fields, and unbind clears
 * those fields. A binding can be unbound only once; a second unbind throws.
 */
package com.ellefen.baisheng.ui.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong view type, and names the
    // field in its message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listfragment_swiperefresh_layout, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listfragment_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
