/*
 * Binds the ten view fields of the messages screen to views in its layout and releases them on
 * unbind. These cover the edit bar, the list and its refresh layout, the tab strip and the calls
 * frame.
 */
package com.ellefen.baisheng.ui.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, with the quoted field name in the message. A layout change that drops one of these
    // ids therefore fails at bind time.
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_follow_xrecyerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.ll_delete_read = Utils.findRequiredViewAsType(source, R.id.ll_delete_read, "field 'll_delete_read'", LinearLayout.class);
    target.tab_message = Utils.findRequiredViewAsType(source, R.id.message_tab, "field 'tab_message'", TabLayout.class);
    target.tv_hello = Utils.findRequiredViewAsType(source, R.id.message_tv_hello, "field 'tv_hello'", TextView.class);
    target.fl_calls = Utils.findRequiredViewAsType(source, R.id.message_fl_calls, "field 'fl_calls'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is cleared before the fields are, so calling unbind a second time throws here instead
    // of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All bound fields are nulled so the fragment stops referencing the views once they are
    // released.
    target.tv_select_all = null;
    target.tv_edit = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tv_delete = null;
    target.tv_read = null;
    target.ll_delete_read = null;
    target.tab_message = null;
    target.tv_hello = null;
    target.fl_calls = null;
  }
}
