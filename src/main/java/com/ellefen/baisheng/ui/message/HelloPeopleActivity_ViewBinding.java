/*
 * Binds the activity's five view fields, the title-bar controls and the refreshable list, to views
 * in its content, and nulls them on unbind.
 */
package com.ellefen.baisheng.ui.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;

public class HelloPeopleActivity_ViewBinding implements Unbinder {
  private HelloPeopleActivity target;

  public HelloPeopleActivity_ViewBinding(HelloPeopleActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field in
    // the message.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.auto_reply_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.auto_reply_activity_tv_title, "field 'tv_title'", TextView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.auto_reply_activity_rl_add, "field 'rl_add'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_history_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_history_refresh, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HelloPeopleActivity target = this.target;
    // target is cleared before the fields, so once the activity is unbound any further unbind call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, callbacks still holding the activity, such as the delayed runnable in
    // setLoadState, see null fields.
    target.rl_back = null;
    target.tv_title = null;
    target.rl_add = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
