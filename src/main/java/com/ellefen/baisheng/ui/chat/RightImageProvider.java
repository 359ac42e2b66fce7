/*
 * Binds a row for an image message in the right layout: the user's own small avatar, a time label
 * and a thumbnail. The time label and thumbnail size follow the same rules as the left image rows,
 * reading the previous item from the shared list. The thumbnail is loaded with Glide from the
 * message URL treated as a local file path. Tapping it opens BigPhotoActivity on that same string.
 */
package com.ellefen.baisheng.ui.chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.params.BigPhotoParams;
import com.ellefen.baisheng.ui.photo.BigPhotoActivity;
import com.bumptech.glide.Glide;
import com.juzhionline.im.db.Message;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.adapter.provider.ItemViewProvider;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.DateTimeUtil;
import com.ellarex.library.util.DeviceUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.widget.ChatImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RightImageProvider implements ItemViewProvider<Message> {

    private Context context;
    private List<Message> messages;

    public RightImageProvider(Context context, List<Message> list) {
        this.context = context;
        this.messages = list;
    }

    @Override
    public boolean isViewType(Message item, int position) {
        return isRightImage(item, position);
    }

    public boolean isRightImage(Message item, int position) {

        // Any type 3 message with flag 1, whatever its extendType.
        return item.getType() == 3 && item.getFlag() == 1;
    }

    @Override
    public void convert(Message item, int position, RecyclerViewHolder holder) {
        bindItem(item, position, holder);
    }

    public void bindItem(final Message message, int position, RecyclerViewHolder holder) {

        // The avatar comes from the user's saved small image URL, not from the message.
        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder().transform(new CropCircleTransformation(context)).placeHolder(CommonUtil.getRandomCircleIcon()).error(CommonUtil.getRandomCircleIcon()).url(UserPreference.getSmallImage()).imageView(holder.getView(R.id.item_chat_image_avatar_right)).build());

        if (message != null) {
            // The label shows on the first row, or after a gap of more than five whole minutes
            // from the row above.
            if (position > 0) {
                long time = messages.get(position - 1).getCreateTime();
                long diff = message.getCreateTime() - time;
                long minutes = diff / (60 * 1000);
                if (minutes > 5) {
                    holder.getView(R.id.item_chat_image_time_right).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_chat_image_time_right, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
                } else {
                    holder.getView(R.id.item_chat_image_time_right).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.item_chat_image_time_right).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_chat_image_time_right, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
            }

            ChatImageView imageView = holder.getView(R.id.item_chat_image_right);

            int width = DeviceUtil.getScreenWidth(context) / 3;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 1.3333334f)));

            // Loads new File(url), so the URL must be a path on this device; otherwise the random
            // error icon shows.
            Glide.with(context).load(new File(message.getUrl())).error(CommonUtil.getRandomPhotoIcon()).placeholder(CommonUtil.getRandomPhotoIcon()).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    list.add(message.getUrl());
                    // The viewer gets a one-item list and starts at index 0.
                    LaunchHelper.getInstance().launch(context, BigPhotoActivity.class, new BigPhotoParams(0, list));
                }
            });
        }
    }

    @Override
    public int getItemViewLayoutResId() {
        return R.layout.item_chat_image_right;
    }
}
