/*
 * Binds chat-history rows for a BaseQuickAdapter: each item is cast to HuanXinUser and filled with
 * avatar, name, last message, unread badge and relative time, and tapping the avatar opens that
 * user's detail screen. Unlike ChatHistoryAdapter, it has no edit mode and no special handling for
 * any hx id.
 */
package com.ellefen.baisheng.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.TimeUtil;
import com.ellefen.baisheng.data.model.HuanXinUser;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.ellarex.library.adapter.base.BaseViewHolder;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.LaunchHelper;

public class ChatHistoryQuickAdapter extends BaseQuickAdapter {

    public ChatHistoryQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HuanXinUser) item);
    }

    protected void bindItem(BaseViewHolder helper, final HuanXinUser user) {

        // Rows with no user or an empty hx id are shown blank, without what a recycled row held.
        if (user == null || TextUtils.isEmpty(user.getHxId())) {
            helper.setText(R.id.item_chat_history_nickname, "").setText(R.id.item_chat_history_message, "").setText(R.id.item_chat_is_tv_time, "");
            helper.getView(R.id.item_chat_history_tv_msgnum).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.item_chat_history_avatar)).setImageDrawable(null);
            helper.getView(R.id.item_chat_history_avatar).setOnClickListener(null);
            return;
        }

        ImageView avatar = (ImageView) helper.getView(R.id.item_chat_history_avatar);
        ImageLoaderUtil.getInstance().loadImage(mContext,
                new ImageLoader.Builder()
                        .url(user.getHxIcon())
                        .placeHolder(CommonUtil.getRandomPhotoIcon())
                        .error(CommonUtil.getRandomPhotoIcon())
                        .imageView(avatar)
                        .build());
        helper.setText(R.id.item_chat_history_nickname, user.getHxName());
        helper.setText(R.id.item_chat_history_message, String.valueOf(user.getLastMsg()));
        TextView unReadCount = (TextView) helper.getView(R.id.item_chat_history_tv_msgnum);
        // Zero or less hides the badge; e.g. 7 shows "7".
        if (user.getMsgNum() > 0) {
            unReadCount.setVisibility(View.VISIBLE);
            unReadCount.setText(user.getMsgNum() + "");
        } else {
            unReadCount.setVisibility(View.GONE);
        }

        // msgTime must parse as a long; the label is measured from the moment of binding.
        helper.setText(R.id.item_chat_is_tv_time, TimeUtil.formatRelativeTime(mContext, System.currentTimeMillis(),
                Long.parseLong(user.getMsgTime())));

        // Replaces the listener that blank rows clear; the detail view is recorded with tag "5".
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchHelper.getInstance().launch(mContext, UserDetailActivity.class,
                        new UserDetailParams(user.getHxId()));
                CommonUtil.markDetailViewed(user.getHxId(), "5");
            }
        });

    }
}
