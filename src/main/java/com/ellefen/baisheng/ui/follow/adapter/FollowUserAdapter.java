/*
 * Binds each followed-user row: nickname, age with a suffix, an avatar loaded through
 * ImageLoaderUtil, and a button that unfollows the user. An unfollow goes through ApiClient and
 * posts an UpdataFollowUser event only on success, which FollowFragment handles by toasting and
 * resetting its list.
 */
package com.ellefen.baisheng.ui.follow.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.event.UpdataFollowUser;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;

import org.greenrobot.eventbus.EventBus;

public class FollowUserAdapter extends CommonRecyclerViewAdapter {
    private FragmentManager fragmentManager;

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        bindItem((UserBase)item, position, holder);
    }

    public void setFragmentManager(FragmentManager fm) {
        fragmentManager =  fm;
    }

    public FollowUserAdapter(Context context, int dataLayoutId) {
        super(context, dataLayoutId);
    }

    public void bindItem(final UserBase user, final int position, final RecyclerViewHolder holder) {
        ImageView iv_avatar = (ImageView)holder.getView(R.id.follow_item_iv_avatar);
        TextView sayHello = (TextView)holder.getView(R.id.follow_item_tv_sayhello);;

        // For a null item nothing is set on the row: no text, image or click listener.
        if (user != null) {
            holder.setText(R.id.follow_item_tv_nickname, user.getNickName());
            // Age is joined with a localized suffix, so 25 becomes "25" followed by the
            // edit_info_years_old string.
            holder.setText(R.id.follow_item_tv_age, user.getAge() + mContext.getString(R.string.edit_info_years_old));

            // Placeholder and error images come from separate getRandomPhotoIcon calls, so they
            // may differ.
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(user.getIconUrlMiddle())
                    .placeHolder(CommonUtil.getRandomPhotoIcon())
                    .error(CommonUtil.getRandomPhotoIcon())
                    .imageView(iv_avatar)
                    .build();

            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

            sayHello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guid becomes text for the API call and is also the ID carried by the
                    // posted event.
                    unfollowUser(String.valueOf(user.getGuid()));
                }
            });
        }
    }

    public void unfollowUser(final String userId) {
        ApiClient.unfollowUser(userId, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, boolean empty) {
                //取消关注
               EventBus.getDefault().post(new UpdataFollowUser(userId));
            }

            @Override
            public void onFailure(String description, boolean noNetwork) {

            }
        });
    }

}
