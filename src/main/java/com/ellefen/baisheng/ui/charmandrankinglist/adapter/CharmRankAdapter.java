/*
 * Binds one ranking row per RankList item, starting from fourth place. Each row gets a rank number
 * worked out from its position, a nickname and circular avatar from UserBase, and a gift count
 * from UserMend; the type given at construction picks which count is shown.
 */
package com.ellefen.baisheng.ui.charmandrankinglist.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.model.RankList;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserMend;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.image.CropCircleTransformation;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;

/**
 * 排行榜第四名起的列表；type 0 魅力榜（收礼数），1 富豪榜（送礼数）
 */
public class CharmRankAdapter extends CommonRecyclerViewAdapter {
    /**
     * Fixed at construction. 0 selects the received-gift count, and any other value selects the
     * sent-gift count.
     */
    private int type;

    public CharmRankAdapter(Context context, int layoutId, int type) {
        super(context, layoutId);
        this.type = type;
    }

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        RankList rank = (RankList) item;
        // Rows start at fourth place, so position 0 shows "4" and position 6 shows "10".
        holder.setText(R.id.rank_item_tv_rank, String.valueOf(position + 4));
        UserBase user = rank.getUserBase();
        // When UserBase is null, the nickname and avatar views keep whatever the holder already
        // had. The count below is handled on its own.
        if (user != null) {
            holder.setText(R.id.rank_item_tv_nickname, user.getNickName());
            ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                    .url(user.getIconUrlMiddle())
                    .transform(new CropCircleTransformation(mContext))
                    .placeHolder(CommonUtil.getRandomCircleIcon())
                    .error(CommonUtil.getRandomCircleIcon())
                    .imageView((ImageView) holder.getView(R.id.rank_item_iv_avatar))
                    .build());
        }
        UserMend mend = rank.getUserMend();
        if (mend != null) {
            holder.setText(R.id.rank_item_tv_count, String.valueOf(type == 0 ? mend.getReceiveGiftCount() : mend.getSendGiftCount()));
        }
    }
}
