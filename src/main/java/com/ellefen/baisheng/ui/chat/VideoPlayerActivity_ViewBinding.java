/*
 * Connects fourteen fields of a VideoPlayerActivity to views inside a given root, looking each one
 * up by id and checking its type. The constructor does every lookup at once, so the root must
 * already contain all these ids. Unbind gives the references back by nulling every field, and it
 * can run only once per binding.
 */
package com.ellefen.baisheng.ui.chat;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellefen.baisheng.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view is not
    // of the given class.
    target.chatActivityIvBack = Utils.findRequiredViewAsType(source, R.id.chat_activity_iv_back, "field 'chatActivityIvBack'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.chat_activity_rl_back, "field 'rl_back'", RelativeLayout.class);
    // tv_title is bound to the chat_activity_tv_nickname view.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.chat_activity_tv_nickname, "field 'tv_title'", TextView.class);
    target.rl_set = Utils.findRequiredViewAsType(source, R.id.chat_activity_rl_set, "field 'rl_set'", RelativeLayout.class);
    target.chatActivityToobarRl = Utils.findRequiredViewAsType(source, R.id.chat_activity_toobar_rl, "field 'chatActivityToobarRl'", RelativeLayout.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surfaceView'", SurfaceView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.chatActivityIvBack = null;
    target.rl_back = null;
    target.tv_title = null;
    target.rl_set = null;
    target.chatActivityToobarRl = null;
    target.iv_picture = null;
    target.tv_content = null;
    target.ll_photo = null;
    target.ll_play = null;
    target.surfaceView = null;
    target.iv_play = null;
    target.rl_video = null;
    target.tv_time = null;
    target.tv_loading = null;
  }
}
