/*
 * Shows a received voice message as a row in a chat RecyclerView. isViewType claims a Message with
 * type 2, flag 0 and an extend type other than 3, and convert passes it to bindMessage.
 * bindMessage fills in the avatar, an optional time header, the duration label and a tap-to-play
 * listener. The avatar comes from a locally cached image file when one is recorded for avatarUrl,
 * and otherwise from the image loader. The messages list is read at position - 1 to decide the
 * time header, so it must hold the bound items in the same order as the adapter's positions.
 */
package com.ellefen.baisheng.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.AudioPlayer;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.SeeDetailEvent;
import com.juzhionline.im.db.Message;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.adapter.provider.ItemViewProvider;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.DateTimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeftVoiceMessageProvider implements ItemViewProvider {
    /**
     * Kept from the constructor and used for image loading and audio playback on every bind.
     */
    private Context context;
    private String avatarUrl;
    /**
     * The conversation's messages, read only to compare the previous message's creation time.
     */
    private List<Message> messages;

    @Override
    public int getItemViewLayoutResId() {
        return R.layout.item_chat_voice_left;
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        bindMessage((Message) item, position, holder);
    }

    @Override
    public boolean isViewType(Object item, int position) {
        return isLeftVoiceMessage((Message) item, position);
    }


    public LeftVoiceMessageProvider(Context context, String avatarUrl, List<Message> messages) {
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.messages = messages;
    }

    //接受语音消息
    public boolean isLeftVoiceMessage(Message message, int position) {
        // Flag 0 is the counterpart of flag 1, which the right-side providers match. Messages with
        // extend type 3 are not matched here.
        return message.getType() == 2 && message.getFlag() == 0 && message.getExtendType() != 3;
    }

    public void bindMessage(Message message, int position, RecyclerViewHolder holder) {

        //这边加上取本地缓存
        final ImageView avatar = (ImageView) holder.getView(R.id.item_chat_voice_avatar_left);

        // A non-empty result is taken as a local file path for this avatar URL's cached image.
        String cacheIg = UserPreference.getCacheIg(avatarUrl);

        if (!TextUtils.isEmpty(cacheIg)) {
            // decodeFile returns null when the file is missing or can't be decoded. When that
            // leads to a null circle bitmap, the else branch loads from the URL instead.
            Bitmap originImg = BitmapFactory.decodeFile(cacheIg);
            Bitmap circleBitmap = CommonUtil.toCircleBitmap(originImg);
            if (circleBitmap != null) {
                avatar.setImageBitmap(circleBitmap);
            } else {
                ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                        .transform(new CropCircleTransformation(context))
                        .placeHolder(CommonUtil.getRandomCircleIcon())
                        .error(CommonUtil.getRandomCircleIcon())
                        .url(this.avatarUrl)
                        .imageView(avatar)
                        .build());
            }
        } else {
            // Without a cache entry the avatar always goes through the loader, which crops it to a
            // circle.
            ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                    .transform(new CropCircleTransformation(context))
                    .placeHolder(CommonUtil.getRandomCircleIcon())
                    .error(CommonUtil.getRandomCircleIcon())
                    .url(this.avatarUrl)
                    .imageView(avatar)
                    .build());
        }


        //点击头像查看主页
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries no data, so the subscriber decides whose detail page to open.
                EventBus.getDefault().post(new SeeDetailEvent());
            }
        });

        if (message != null) {
            // The first row always shows its time. Later rows show it only when the gap from the
            // previous message, in whole minutes by integer division, exceeds 5. For example, a
            // gap of 5 min 59 s gives 5 and hides it, and a gap of 6 min gives 6 and shows it.
            if (position > 0) {
                long createTime = messages.get(position - 1).getCreateTime();
                if ((message.getCreateTime() - createTime) / (60 * 1000) > 5) {
                    holder.getView(R.id.item_chat_voice_time_left).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_chat_voice_time_left, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
                } else {
                    holder.getView(R.id.item_chat_voice_time_left).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.item_chat_voice_time_left).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_chat_voice_time_left, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
            }
            final ImageView voiceIcon =
                    (ImageView) holder.getView(R.id.item_chat_voice_left);
            // An audio duration of 12 is shown as "12'".
            holder.setText(R.id.item_chat_voice_left_duration, TextUtils.concat(String.valueOf(message.getAudioDuration()), "'").toString());
            holder.setOnClickListener(R.id.item_chat_voice_left_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player is handed the icon view to animate. When playback finishes, the
                    // icon is reset to the third wave frame.
                    AudioPlayer.getInstance().playVoiceWithIcon(message.getUrl(), voiceIcon, context, new AudioPlayer.RecordCallback() {
                        @Override
                        public void onFinish() {
                            voiceIcon.setImageResource(R.drawable.sound_wave_left3);
                        }
                    });
                }
            });
        }


    }
}
