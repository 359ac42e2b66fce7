/*
 * Claims chat rows through isViewType and fills them in convert, which runs a fixed sequence: the
 * time header, withdraw handling, the lock gate, then a gift card or plain text. Withdraw state
 * comes from scanning the shared messages list for a marker message. Unlock state is an in-memory
 * set of message ids: unlock fills it after a successful server call, and convert reads it on
 * every bind. Unlocking a text message re-runs convert on the same holder, while other unlocked
 * types open the media player instead.
 */
package com.ellefen.baisheng.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.common.DialogHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.PicInfo;
import com.ellefen.baisheng.data.model.ResultMessageType;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.SeeDetailEvent;
import com.ellefen.baisheng.invite.MediaInfo;
import com.juzhionline.im.db.Message;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.adapter.provider.ItemViewProvider;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.DateTimeUtil;
import com.ellarex.library.util.LaunchHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Draws received text messages (type 1, flag 0) with the peer's avatar on the left: plain text,
 * gift JSON (PicInfo), and the peer's withdraw marker "<createTime>对方撤回了一条消息", which turns
 * the withdrawn row into a notice. A host's gift-locked ask (extendType 3, any type) shows once
 * unlocked; its private photo or video opens in VideoPlayerActivity.
 */
public class LeftTextProvider implements ItemViewProvider<Message> {

    /**
     * Matched as a substring to spot the marker row itself. It is also matched as the text after a
     * creation time when looking for the withdrawn original.
     */
    private static final String WITHDRAW_MARKER = "对方撤回了一条消息";

    private Context context;
    private String avatarUrl;
    /**
     * The same list the adapter draws, so index position - 1 is the row above and indexOf finds a
     * message's row.
     */
    private List<Message> messages;
    /**
     * Holds the ids unlocked while this provider exists. Nothing here saves them, so a new
     * provider starts with every locked message locked again.
     */
    private final Set<String> unlocked = new HashSet<>();

    public LeftTextProvider(Context context, String avatarUrl, FragmentManager fragmentManager, List<Message> messages, String account) {
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.messages = messages;
    }

    @Override
    public int getItemViewLayoutResId() {
        return R.layout.item_chat_text_left;
    }

    @Override
    public boolean isViewType(Message item, int position) {
        // Only rows with flag 0 qualify. A message with extendType 3 qualifies whatever its type
        // is.
        return (item.getType() == 1 || item.getExtendType() == 3) && item.getFlag() == 0;
    }

    @Override
    public void convert(Message message, int position, RecyclerViewHolder holder) {
        // The gap is cut down to whole minutes. A gap of 5 min 59 s gives 5 and hides the header,
        // while 6 min gives 6 and shows it; the first row always shows it.
        if (position > 0 && (message.getCreateTime() - messages.get(position - 1).getCreateTime()) / (60 * 1000) <= 5) {
            holder.setVisibility(R.id.item_chat_text_time_left, false);
        } else {
            holder.setVisibility(R.id.item_chat_text_time_left, true);
            holder.setText(R.id.item_chat_text_time_left, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
        }

        String content = message.getContent() == null ? "" : message.getContent();
        boolean marker = content.contains(WITHDRAW_MARKER);
        // A marker row draws nothing at all, not even its own time header. The original message
        // that a marker names is turned into the withdraw notice and keeps its header.
        if (marker || isWithdrawn(message)) {
            holder.setVisibility(R.id.item_chat_text_avatar_left, false);
            holder.setVisibility(R.id.item_chat_tv_left, false);
            holder.setVisibility(R.id.item_chat_ll_left_gifts, false);
            holder.setVisibility(R.id.item_chat_text_revocation_left, !marker);
            holder.setText(R.id.item_chat_text_revocation_left, WITHDRAW_MARKER);
            if (marker) {
                holder.setVisibility(R.id.item_chat_text_time_left, false);
            }
            return;
        }
        holder.setVisibility(R.id.item_chat_text_revocation_left, false);
        holder.setVisibility(R.id.item_chat_text_avatar_left, true);
        bindAvatar((ImageView) holder.getView(R.id.item_chat_text_avatar_left));
        // Holders are reused, so any unlock listener left over from a locked message must be
        // cleared before this row decides whether it is locked.
        holder.getView(R.id.item_chat_tv_left).setOnClickListener(null);
        // A row is locked when extendType is 3, unless it is a text message already in the
        // unlocked set. Non-text locked messages keep the prompt even after unlocking, because
        // their content opens in the player.
        if (message.getExtendType() == 3 && (message.getType() != 1 || !unlocked.contains(message.getMsgId()))) {
            holder.setVisibility(R.id.item_chat_ll_left_gifts, false);
            holder.setVisibility(R.id.item_chat_tv_left, true);
            holder.setText(R.id.item_chat_tv_left, context.getString(R.string.chat_unlock_message));
            holder.getView(R.id.item_chat_tv_left).setOnClickListener(v -> unlock(message, holder));
            return;
        }

        // Gift parsing is only tried when the content has both braces. A null result falls through
        // to showing the raw text.
        PicInfo picInfo = content.contains("{") && content.contains("}") ? RightTextMessageProvider.parseGift(content) : null;
        if (picInfo != null) {
            holder.setVisibility(R.id.item_chat_tv_left, false);
            holder.setVisibility(R.id.item_chat_ll_left_gifts, true);
            ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                    .url(picInfo.getPicIcon())
                    .placeHolder(0)
                    .error(0)
                    .imageView((ImageView) holder.getView(R.id.item_chat_iv_left_gifts))
                    .build());
            holder.setText(R.id.item_chat_tv_left_gifts_num, picInfo.getPicNum() + "个" + picInfo.getPicName());
        } else {
            holder.setVisibility(R.id.item_chat_ll_left_gifts, false);
            holder.setVisibility(R.id.item_chat_tv_left, true);
            holder.setText(R.id.item_chat_tv_left, content);
        }
    }

    private void unlock(Message message, RecyclerViewHolder holder) {
        ApiClient.unlockMessage(message.getMsgId(), "", message.getFromUid(), new ApiCallback<ResultMessageType>() {
            @Override
            public void onSuccess(ResultMessageType result, boolean empty) {
                // On a bean status of -1, only the diamond purchase dialog is shown. The message
                // is not added to the unlocked set and the stored balance is untouched.
                if (result.getBeanStatus() == -1) {
                    DialogHelper.showPurchaseDiamondsDialog(context, 10);
                } else {
                    PayPreference.saveDionmadsNum(result.getBeanCount());
                    unlocked.add(message.getMsgId());
                    if (message.getType() == 1) {
                        // The id is added first, so this rebind takes the normal text path instead
                        // of the lock prompt.
                        convert(message, messages.indexOf(message), holder);
                    } else {
                        LaunchHelper.getInstance().launch(context, VideoPlayerActivity.class,
                                new MediaInfo(message.getType(), message.getUrl(), message.getContent(), message.getAudioDuration()));
                    }
                }
            }
        });
    }

    private boolean isWithdrawn(Message message) {
        // A marker for a message created at time T is a flag-0 message whose whole content is T
        // followed by the marker text. Every bind scans the entire list for it.
        String marker = message.getCreateTime() + WITHDRAW_MARKER;
        for (Message m : messages) {
            if (m.getFlag() == 0 && marker.equals(m.getContent())) {
                return true;
            }
        }
        return false;
    }

    private void bindAvatar(ImageView avatar) {
        Bitmap bitmap = null;
        // A cached local file for the avatar URL is preferred. The network loader is only used
        // when there is no cached path or decoding gives no bitmap.
        String imagePath = UserPreference.getCacheIg(avatarUrl);
        if (!TextUtils.isEmpty(imagePath)) {
            bitmap = CommonUtil.toCircleBitmap(BitmapFactory.decodeFile(imagePath));
        }
        if (bitmap != null) {
            avatar.setImageBitmap(bitmap);
        } else {
            ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder().transform(new CropCircleTransformation(context))
                    .placeHolder(CommonUtil.getRandomCircleIcon()).error(CommonUtil.getRandomCircleIcon()).url(avatarUrl).imageView(avatar).build());
        }
        avatar.setOnClickListener(view -> EventBus.getDefault().post(new SeeDetailEvent()));
    }
}
