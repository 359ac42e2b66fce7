/*
 * Binds each UserPhoto item into a draggable list cell. convert casts the item and hands it to
 * bindPhoto. When the photo has a thumbnail URL, the cell shows it, with a random photo icon while
 * loading and on error. Otherwise the cell shows a fixed drawable.
 */
package com.ellefen.baisheng.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.bumptech.glide.Glide;
import com.ellarex.library.adapter.base.BaseItemDraggableAdapter;
import com.ellarex.library.adapter.base.BaseViewHolder;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;

import java.util.List;

public class AlbumPhotoDraggableAdapter extends BaseItemDraggableAdapter {

    public AlbumPhotoDraggableAdapter(List data) {
        super(R.layout.album_photo_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        UserPhoto userPhoto = (UserPhoto) item;
        bindPhoto(helper, userPhoto);
    }

    protected void bindPhoto(BaseViewHolder helper, UserPhoto userPhoto) {
        // A null photo or an empty thumbnail URL falls through to the fixed drawable.
        if (userPhoto != null && !TextUtils.isEmpty(userPhoto.getFileUrlMinimum())) {
            // Status "1" hides the overlay layer and any other non-empty status shows it. An empty
            // status leaves the layer as the recycled cell already had it.
            if (userPhoto != null && !TextUtils.isEmpty(userPhoto.getStatus())) {
                if (userPhoto.getStatus().equals("1")) {
                    helper.getView(R.id.layout_layer).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.layout_layer).setVisibility(View.VISIBLE);
                }
            }
            ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                    .url(userPhoto.getFileUrlMinimum())
                    .imageView((ImageView) helper.getView(R.id.item_photo_iv))
                    .placeHolder(CommonUtil.getRandomPhotoIcon())
                    .error(CommonUtil.getRandomPhotoIcon())
                    .build());
        } else {
            Glide.with(mContext).load(R.drawable.chick_pic_video).into((ImageView) helper.getView(R.id.item_photo_iv));
        }
    }
}
