/*
 * Binds one gift per grid cell, loading its icon by URL, showing its name and its price with a
 * diamond label, and painting a highlight on the cell whose position equals selectedPosition.
 */
package com.ellefen.baisheng.customload;

import android.content.Context;
import android.widget.ImageView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.DictPayGift;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;

/**
 * 礼物面板的一页：图标、名称、价格，选中的一格高亮(位置越界时都不高亮)
 */
public class GiftGridAdapter extends CommonRecyclerViewAdapter {
    /**
     * -1 matches no position, so nothing is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public GiftGridAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Only stores the value; the highlight changes when cells are rebound, so the caller must
     * refresh the adapter.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        // Every item must be a DictPayGift, or the cast throws ClassCastException.
        DictPayGift gift = (DictPayGift) item;
        ImageView icon = holder.getView(R.id.gift_item_iv_icon);
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                .url(gift.getGiftUrl())
                .placeHolder(CommonUtil.getRandomPhotoIcon())
                .error(CommonUtil.getRandomPhotoIcon())
                .imageView(icon)
                .build());
        holder.setText(R.id.gift_item_tv_name, gift.getGiftName());
        // The int price comes before the resource text, so a price of 10 shows as "10" followed by
        // that string.
        holder.setText(R.id.gift_item_tv_price, gift.getPrice() + mContext.getString(R.string.number_diamonds));
        // Unselected cells are set back to transparent because holders are recycled and would
        // otherwise keep an old highlight.
        holder.setBackgroudResource(R.id.gift_item_ll_root,
                position == selectedPosition ? R.drawable.shape_gift_selected : android.R.color.transparent);
    }
}
