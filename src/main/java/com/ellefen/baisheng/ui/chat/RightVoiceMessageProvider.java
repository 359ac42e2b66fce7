/*
 * Shows a voice message the user sent as a row in a chat RecyclerView. isViewType claims type 2
 * with flag 1 and convert passes it to bindMessage. Binding loads the user's own avatar, decides
 * the time header from the previous entry in messages, and sets the duration label. Tapping the
 * bubble starts a looping wave animation. Any current audio is stopped, then the clip plays, and
 * on finish the animation stops on its last frame. The messages list must match the adapter's
 * positions, because position - 1 indexes into it.
 */
package com.ellefen.baisheng.ui.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.AudioPlayer;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.juzhionline.im.db.Message;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.adapter.provider.ItemViewProvider;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.DateTimeUtil;
import com.ellarex.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RightVoiceMessageProvider implements ItemViewProvider {

    private Context context;
    /**
     * Read only at position - 1 to compare creation times for the time header.
     */
    private List<Message> messages;

    @Override
    public int getItemViewLayoutResId() {
        return R.layout.item_chat_voice_right;
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        bindMessage((Message) item, position, holder);
    }

    @Override
    public boolean isViewType(Object item, int position) {
        return isRightVoiceMessage((Message) item, position);
    }


    public RightVoiceMessageProvider(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    public boolean isRightVoiceMessage(Message message, int position) {
        // No extend type is checked here, unlike the received-voice provider, so every sent type-2
        // message is claimed.
        return message.getType() == 2 && message.getFlag() == 1;
    }

    public void bindMessage(Message message, int position, RecyclerViewHolder holder) {
        // The avatar is loaded before the null check, so it is set even for a null item.
        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .transform(new CropCircleTransformation(context))
                .placeHolder(CommonUtil.getRandomCircleIcon())
                .error(CommonUtil.getRandomCircleIcon())
                .url(UserPreference.getSmallImage())
                .imageView((ImageView) holder.getView(R.id.item_chat_voice_avatar_right))
                .build());

        final LinearLayout voiceRightLl = (LinearLayout) holder.getView(R.id.item_chat_voice_right_ll);
        if (message != null) {

            // The time header is always shown at position 0. Later rows show it only when the gap
            // from the previous message exceeds 5 whole minutes, so a 5 min 30 s gap hides it.
            if (position > 0) {
                long createTime = messages.get(position - 1).getCreateTime();
                if ((message.getCreateTime() - createTime) / (60 * 1000) > 5) {
                    holder.getView(R.id.item_chat_voice_time_right).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_chat_voice_time_right, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
                } else {
                    holder.getView(R.id.item_chat_voice_time_right).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.item_chat_voice_time_right).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_chat_voice_time_right, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
            }
            // An audio duration of 8 is shown as "8'".
            holder.setText(R.id.item_chat_voice_right_duration, TextUtils.concat(String.valueOf(message.getAudioDuration()), "'").toString());

            holder.setOnClickListener(R.id.item_chat_voice_right_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 初始化帧动画
                    List<Drawable> src = new ArrayList<>();
                    src.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_right1));
                    src.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_right2));
                    src.add(ContextCompat.getDrawable(context, R.drawable.sound_wave_right3));
                    final AnimationDrawable animDrawable = Utils.getFrameAnim(src, true, 200);
                    holder.setImageDrawable(R.id.item_chat_voice_right, animDrawable);
                    animDrawable.start();
                    // Stopping first means the previous clip does not overlap with this one.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stop();
                    }
                    AudioPlayer.getInstance().playVoice(message.getUrl(), new AudioPlayer.RecordCallback() {
                        @Override
                        public void onFinish() {
                            // Stopping the animation alone would leave it on whatever frame it
                            // reached, so the third frame is set explicitly as the resting image.
                            animDrawable.stop();
                            holder.setImageResource(R.id.item_chat_voice_right, R.drawable.sound_wave_right3);
                        }
                    });
                }
            });
        }

    }
}
