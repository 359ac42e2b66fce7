/*
 * Wires a ChatActivity's view fields to the views in its layout, then clears them again. The
 * constructor looks up each id under source and assigns the cast view to the matching field.
 * unbind drops the target and nulls every field, so the activity no longer holds the views.
 * Construction must come before unbind, and unbind works only once.
 */
package com.ellefen.baisheng.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as already cleared.
   */
  private ChatActivity target;

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class. The
   * quoted field text names the field in that error, and a failure stops binding at that field,
   * leaving the later ones unset.
   */
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

	target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.chat_root, "field 'mRlRoot'", RelativeLayout.class);
	// Bound as AutoSwipeRefreshLayout, so the chat_refresh view in the layout must be that class
	// or a subclass of it.
	target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_refresh, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
	target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mRecyclerView'", RecyclerView.class);
	target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.chat_switch, "field 'mIvSwitch'", ImageView.class);
	target.btn_receive = Utils.findRequiredViewAsType(source, R.id.chat_activity_btn_receive, "field 'btn_receive'", Button.class);
	target.btn_wite_report = Utils.findRequiredViewAsType(source, R.id.chat_activity_btn_wite_report, "field 'btn_wite_report'", Button.class);
	target.mEtInput = Utils.findRequiredViewAsType(source, R.id.chat_text_input, "field 'mEtInput'", EditText.class);
	target.mBtnVoiceSend = Utils.findRequiredViewAsType(source, R.id.chat_voice, "field 'mBtnVoiceSend'", Button.class);
	target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.chat_send, "field 'mBtnSend'", Button.class);
	target.mIvMore = Utils.findRequiredViewAsType(source, R.id.chat_more, "field 'mIvMore'", ImageView.class);
	target.mLlMore = Utils.findRequiredViewAsType(source, R.id.chat_more_container, "field 'mLlMore'", LinearLayout.class);
	target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.chat_album, "field 'mTvAlbum'", TextView.class);
	target.mTvCamera = Utils.findRequiredViewAsType(source, R.id.chat_camera, "field 'mTvCamera'", TextView.class);
	target.rl_back = Utils.findRequiredViewAsType(source, R.id.chat_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
	target.tv_name = Utils.findRequiredViewAsType(source, R.id.chat_activity_tv_nickname, "field 'tv_name'", TextView.class);
	target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.chat_bottom, "field 'll_bottom'", LinearLayout.class);
	target.rl_set = Utils.findRequiredViewAsType(source, R.id.chat_activity_rl_set, "field 'rl_set'", RelativeLayout.class);
	target.iv_send_gifts = Utils.findRequiredViewAsType(source, R.id.chat_activity_iv_send_gifts, "field 'iv_send_gifts'", ImageView.class);
	target.bottomView = Utils.findRequiredViewAsType(source, R.id.chat_activity_bottom_view, "field 'bottomView'", TextView.class);
	target.tv_writting = Utils.findRequiredViewAsType(source, R.id.chat_activity_tv_writting, "field 'tv_writting'", TextView.class);
	// ivMore and mIvMore are separate fields, bound to iv_more and chat_more respectively.
	target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
	target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
	target.ivCahtReportExit = Utils.findRequiredViewAsType(source, R.id.ic_caht_report_exit, "field 'ivCahtReportExit'", ImageView.class);
	target.rlCahtReport = Utils.findRequiredViewAsType(source, R.id.rl_caht_report, "field 'rlCahtReport'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

	// Nulling every field lets the views be collected while the activity object lives on. This
	// list must match the constructor's assignments one for one.
	target.mRlRoot = null;
	target.mSwipeRefreshLayout = null;
	target.mRecyclerView = null;
	target.mIvSwitch = null;
	target.btn_receive = null;
	target.btn_wite_report = null;
	target.mEtInput = null;
	target.mBtnVoiceSend = null;
	target.mBtnSend = null;
	target.mIvMore = null;
	target.mLlMore = null;
	target.mTvAlbum = null;
	target.mTvCamera = null;
	target.rl_back = null;
	target.tv_name = null;
	target.ll_bottom = null;
	target.rl_set = null;
	target.iv_send_gifts = null;
	target.bottomView = null;
	target.tv_writting = null;
	target.ivMore = null;
	target.tvReport = null;
	target.ivCahtReportExit = null;
	target.rlCahtReport = null;
  }
}
