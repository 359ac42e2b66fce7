/*
 * Binds each video call record row: the caller's status badge, avatar, nickname and record time,
 * plus two tap targets. The avatar card opens the user detail screen. The invite icon either sends
 * a call message through ApiClient or goes through PurchaseHelper's video invite flow, depending
 * on a switch preference and UserPreference.isAnchor. convert is the entry point called by
 * CommonRecyclerViewAdapter, and it casts each item to VideoRecord before handing it to
 * bindRecord.
 */
package com.ellefen.baisheng.ui.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.PurchaseHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.VideoRecord;
import com.ellefen.baisheng.data.preference.SwitchPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.DateTimeUtil;
import com.ellarex.library.util.LaunchHelper;

public class VideoHistoryAdapter extends CommonRecyclerViewAdapter {

    private FragmentManager fragmentManager;

    /**
     * Kept apart from the base class's mContext and passed to PurchaseHelper for the invite flow.
     */
    private Context context;

    public VideoHistoryAdapter(Context context, int layoutId, FragmentManager fm) {
        super(context, layoutId);
        this.fragmentManager = fm;
        this.context = context;
    }

    /**
     * Items must be VideoRecord; any other type throws ClassCastException.
     */
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        // 通话记录
        bindRecord((VideoRecord) item, position, holder);
    }

    public void bindRecord(VideoRecord record, int position, RecyclerViewHolder holder) {
        // A null record leaves the row as it was; a record without a UserBase still gets its time
        // set at the end.
        if (record != null) {
            final UserBase userBase = record.getUserBase();
            // Status must be a decimal string or parseInt throws; 1, 2 and 3 set the text and a
            // green, red or gray badge, and any other value leaves the badge's text and background
            // as they were.
            if (userBase != null) {
                // 设置状态
                switch (Integer.parseInt(userBase.getStatus())) {
                    case 1:
                        // 空闲
                        holder.setText(R.id.item_video_history_state, mContext.getString(R.string.message_state_free));
                        holder.setBackgroudResource(R.id.item_video_history_state, R.drawable.shape_state_green);
                        break;
                    case 2:
                        // 忙碌
                        holder.setText(R.id.item_video_history_state, mContext.getString(R.string.message_state_busy));
                        holder.setBackgroudResource(R.id.item_video_history_state, R.drawable.shape_state_red);
                        break;
                    case 3:
                        // 勿扰
                        holder.setText(R.id.item_video_history_state, mContext.getString(R.string.message_state_nodistrub));
                        holder.setBackgroudResource(R.id.item_video_history_state, R.drawable.shape_state_gray);
                        break;
                    default:
                        break;
                }
                CardView cardview = (CardView) holder.getView(R.id.item_video_cardview_avatar);
                ImageView ivAvatar = (ImageView) holder.getView(R.id.item_video_history_avatar);
                ImageView inviteIv = (ImageView) holder.getView(R.id.item_video_history_iv);
                // The detail screen receives the guid as a string; unlike the chat adapters, no
                // detail view is recorded here.
                cardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LaunchHelper.getInstance().launch(mContext, UserDetailActivity.class,
                                new UserDetailParams(String.valueOf(userBase.getGuid())));
                    }
                });
                inviteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a switch value of 1 together with an anchor user sends the call
                        // message; every other case, e.g. switch 1 without an anchor or switch 0,
                        // runs the same payVideoInvite call with source "1".
                        if (SwitchPreference.getAlipay() == 1) {
                            if (UserPreference.isAnchor()) {
                                // The toast tells whether the call message went out.
                                ApiClient.sendCallMessage(String.valueOf(userBase.getGuid()),
                                        new ApiCallback<BaseModel>() {

                                            @Override
                                            public void onSuccess(BaseModel baseModel, boolean empty) {
                                                Toast.makeText(mContext, mContext.getString(R.string.send_invite_success), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFailure(String msg, boolean noNetwork) {
                                                Toast.makeText(mContext, mContext.getString(R.string.video_invite_failed), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } else {
                                PurchaseHelper.payVideoInvite(new VideoInviteParams(false,
                                        userBase.getGuid(), userBase.getAccount(), userBase.getNickName(), userBase.getIconUrlMininum(), 0, 0), context, "1");
                            }
                        } else {
                            PurchaseHelper.payVideoInvite(new VideoInviteParams(false,
                                    userBase.getGuid(), userBase.getAccount(), userBase.getNickName(), userBase.getIconUrlMininum(), 0, 0), context, "1");
                        }
                    }
                });

                ImageLoaderUtil.getInstance()
                        .loadImage(mContext, new ImageLoader.Builder()
                                .placeHolder(CommonUtil.getRandomPhotoIcon())
                                .error(CommonUtil.getRandomPhotoIcon())
                                .url(userBase.getIconUrlMininum())
                                .imageView(ivAvatar)
                                .build());
                // 设置昵称
                holder.setText(R.id.item_video_history_nickname, userBase.getNickName());
            }
            // 设置通话时间
            holder.setText(R.id.item_video_history_tv_time, DateTimeUtil.convertTimeMillis2String(record.getRecordTime()));
        }
    }

}
