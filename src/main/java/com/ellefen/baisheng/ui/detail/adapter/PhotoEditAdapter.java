package com.ellefen.baisheng.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.event.AddOrDeletePhotoEvent;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds photos into an editable grid with two special cells. Position 0 is the cover. The cell
 * whose position+1 equals editIndex is the select slot. Taps post AddOrDeletePhotoEvent codes on
 * the default EventBus: 0 from the cover, 1 from the select slot, and 2 with the photo's guid from
 * a delete button. Call setEditIndex before binding so the slot lands on the right cell.
 */
public class PhotoEditAdapter extends CommonRecyclerViewAdapter{
    /**
     * The default 0 never equals position+1, because positions start at 0, so until it is set no
     * cell acts as the select slot.
     */
    private int editIndex;
    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        UserPhoto userPhoto = (UserPhoto) item;
        bindPhoto(userPhoto, position, holder);
    }

    public void setEditIndex(int index){
        this.editIndex = index;
    }

    public PhotoEditAdapter(Context context, int layoutId){
        super(context, layoutId);
    }

    public void bindPhoto(UserPhoto userPhoto, int position, RecyclerViewHolder holder){
        if(userPhoto != null){
            // A recycled cell may carry the cover's or the select slot's listener.
            holder.setOnClickListener(R.id.iv_photo, null);
            if(position == 0){
                holder.setVisibility(R.id.tv_cover, true);
                holder.setOnClickListener(R.id.iv_photo, (v) -> {
                    postAddCoverEvent(v);
                });
            }
            else {
                holder.setVisibility(R.id.tv_cover, false);
            }

            // With editIndex 3, position 2 becomes the select slot: its delete button is hidden
            // and no image is loaded into it here. If editIndex is 1, position 0 is both cover and
            // slot, and the select listener replaces the cover listener.
            if(editIndex == (position + 1)){
                holder.setVisibility(R.id.iv_delete_photo, false);
                holder.setOnClickListener(R.id.iv_photo, (v) -> {
                    postSelectEvent(v);
                });
            }else{
                holder.setVisibility(R.id.iv_delete_photo, true);

                ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                        .url(userPhoto.getFileUrlMinimum())
                        .imageView((ImageView) holder.getView(R.id.iv_photo))
                        .placeHolder(CommonUtil.getRandomPhotoIcon())
                        .error(CommonUtil.getRandomPhotoIcon())
                        .build());
                // The lambda keeps this bind's position and photo, so a delete always reports the
                // cell as it was last bound.
                holder.setOnClickListener(R.id.iv_delete_photo, (v) -> {
                    postDeletePhotoEvent(position, userPhoto, v);
                });
            }
        }
    }

    private static void postAddCoverEvent(View view){
        EventBus.getDefault().post(new AddOrDeletePhotoEvent(0, 0L));
    }

    private static void postSelectEvent(View view){
        EventBus.getDefault().post(new AddOrDeletePhotoEvent(1, 0L));
    }

    private static void postDeletePhotoEvent(int position, UserPhoto userPhoto, View view){
        // Deleting the cover posts the same code 0 event as tapping it, not a code 2 event with a
        // guid.
        if(position == 0){
            EventBus.getDefault().post(new AddOrDeletePhotoEvent(0, 0L));
        }
        else {
            EventBus.getDefault().post(new AddOrDeletePhotoEvent(2, userPhoto.getGuid()));
        }

    }

}
