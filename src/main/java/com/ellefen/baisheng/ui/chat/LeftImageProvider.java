/*
 * Binds a row for an image message in the left layout: a circular peer avatar, a time label, and a
 * photo thumbnail a third of the screen wide. Both images try a locally cached file first and fall
 * back to loading from the URL. The time label compares each row with the one above it in the
 * shared message list, so that list must hold the same items the adapter binds. Tapping the avatar
 * posts a SeeDetailEvent; tapping the photo opens BigPhotoActivity.
 */
package com.ellefen.baisheng.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.SeeDetailEvent;
import com.ellefen.baisheng.params.BigPhotoParams;
import com.ellefen.baisheng.ui.photo.BigPhotoActivity;
import com.juzhionline.im.db.Message;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.adapter.provider.ItemViewProvider;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;
import com.ellarex.library.util.DateTimeUtil;
import com.ellarex.library.util.DeviceUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellarex.library.widget.ChatImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeftImageProvider implements ItemViewProvider<Message> {

    private Context context;
    private String avatarUrl;
    /**
     * This is the list the adapter binds, read by position to find the previous message.
     */
    private List<Message> messages;

    public LeftImageProvider(Context context, String url, List<Message> list) {
        this.context = context;
        this.avatarUrl = url;
        this.messages = list;
    }

    @Override
    public boolean isViewType(Message item, int position) {
        return isLeftImage(item, position);
    }

    public boolean isLeftImage(Message item, int position) {

        // Type 3 with flag 0, excluding extendType 3; position is not used.
        return item.getType() == 3 && item.getExtendType() !=3 && item.getFlag() == 0;
    }

    @Override
    public void convert(Message item, int position, RecyclerViewHolder holder) {
        bindItem(item, position, holder);
    }

    public void bindItem(final Message message, int position, RecyclerViewHolder holder) {


        ImageView mAvatar = holder.getView(R.id.item_chat_image_avatar_left);
        // A cached avatar path is decoded and cropped to a circle. If that yields no bitmap, or
        // there is no path, the URL is loaded with a circle crop and a random circle icon as
        // placeholder and error.
        String imagePath = UserPreference.getCacheIg(avatarUrl);
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap cacheBitmap = BitmapFactory.decodeFile(imagePath);
            Bitmap bimap = CommonUtil.toCircleBitmap(cacheBitmap);
            if (bimap != null) {
                mAvatar.setImageBitmap(bimap);
            } else {
                ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder().transform(new CropCircleTransformation(context)).placeHolder(CommonUtil.getRandomCircleIcon()).error(CommonUtil.getRandomCircleIcon()).url(avatarUrl).imageView(mAvatar).build());
            }
        } else {
            ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder().transform(new CropCircleTransformation(context)).placeHolder(CommonUtil.getRandomCircleIcon()).error(CommonUtil.getRandomCircleIcon()).url(avatarUrl).imageView(mAvatar).build());
        }


        // Posts a SeeDetailEvent that carries nothing about this message.
        mAvatar.setOnClickListener(view -> EventBus.getDefault().post(new SeeDetailEvent()));

        if (message != null) {
            // The label shows on the first row, and wherever more than five whole minutes separate
            // this row from the one above. For example, a gap of 5 min 59 s gives 359 000 / 60 000
            // = 5 and stays hidden, while 6 min gives 6 and shows.
            if (position > 0) {
                long time = messages.get(position - 1).getCreateTime();
                long diff = message.getCreateTime() - time;
                long minutes = diff / (60 * 1000);
                if (minutes > 5) {
                    holder.getView(R.id.item_chat_image_time_left).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_chat_image_time_left, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
                } else {
                    holder.getView(R.id.item_chat_image_time_left).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.item_chat_image_time_left).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_chat_image_time_left, DateTimeUtil.convertTimeMillis2String(message.getCreateTime()));
            }

            ChatImageView imageView = holder.getView(R.id.item_chat_image_left);
            // On a 1080 px wide screen this is 360 px wide and (int)(360 × 1.3333334) = 480 px
            // tall, a 3:4 box.
            int width = DeviceUtil.getScreenWidth(context) / 3;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 1.3333334f)));

            // "url" is the default returned when no cached path exists for this message's URL. A
            // real path is decoded straight from disk; a file that is gone or does not decode
            // loads from the URL instead.
            String path = SharedPreferenceUtil.getStringValue(context, "cacheImg", message.getUrl(), "url");
            Bitmap cacheBitmap = path.equals("url") ? null : BitmapFactory.decodeFile(path);
            if (cacheBitmap != null) {
                imageView.setImageBitmap(cacheBitmap);
            } else {
                ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder().placeHolder(CommonUtil.getRandomPhotoIcon()).error(CommonUtil.getRandomPhotoIcon()).url(message.getUrl()).imageView(imageView).build());
            }

            // The viewer gets a one-item list holding the message URL and starts at index 0.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    list.add(message.getUrl());
                    LaunchHelper.getInstance().launch(context, BigPhotoActivity.class, new BigPhotoParams(0, list));
                }
            });
        }
    }


    @Override
    public int getItemViewLayoutResId() {
        return R.layout.item_chat_image_left;
    }
}
