package com.ellefen.baisheng.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.UpLoadMyPhoto;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;
import com.ellarex.library.dialog.LoadingDialog;
import com.ellarex.library.image.ImageLoader;
import com.ellarex.library.image.ImageLoaderUtil;

import java.io.File;

/**
 * Binds UserPhoto items in one of two layouts, chosen by viewMode. Mode 0 shows the thumbnail with
 * an overlay driven by the photo's status. Any other mode shows the thumbnail in a second image
 * view. Tapping that view opens photo picking, uploads the chosen file and marks the view with a
 * check icon. The FragmentManager taken from the context hosts the loading dialog during the
 * upload.
 */
public class UserPhotoAdapter extends CommonRecyclerViewAdapter {
    private int viewMode = 0;
    /**
     * Stays null when the context passed in is not a FragmentActivity.
     */
    private FragmentManager fragmentManager;

    @Override
    public void convert(Object item, int position, RecyclerViewHolder holder) {
        UserPhoto userPhoto = (UserPhoto) item;
        bindPhoto(userPhoto, position, holder);
    }

    public UserPhotoAdapter(Context context, int layoutId, int viewMode) {
        super(context, layoutId);
        this.viewMode = viewMode;
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
    }

    public void bindPhoto(UserPhoto userPhoto, int position, RecyclerViewHolder holder) {
        if (userPhoto != null) {
            if (viewMode == 0) {
                ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                        .url(userPhoto.getFileUrlMinimum())
                        .imageView((ImageView) holder.getView(R.id.item_photo_iv))
                        .placeHolder(CommonUtil.getRandomPhotoIcon())
                        .error(CommonUtil.getRandomPhotoIcon())
                        .build());
                // Status "1" hides the overlay layer and any other non-empty status shows it. An
                // empty status leaves the layer unchanged.
                if (!TextUtils.isEmpty(userPhoto.getStatus())) {
                    if (userPhoto.getStatus().equals("1")) {
                        holder.getView(R.id.layout_layer).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.layout_layer).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // This mode uses a separate view id and a fixed drawable as placeholder and error
                // image.
                ImageView photoview = (ImageView) holder.getView(R.id.item_photo_iv2);
                ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                        .url(userPhoto.getFileUrlMinimum())
                        .imageView(photoview)
                        .placeHolder(R.drawable.chick_pic_video)
                        .error(R.drawable.chick_pic_video)
                        .build());

                // Each bind sets a new listener, so a recycled view always opens the picker for
                // itself.
                photoview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choosePhoto(photoview);
                    }
                });

            }
        }
    }

    /**
     * Starts GetPhotoActivity and waits for its callback. A null file ends the flow with no
     * dialog. A non-null file shows the loading dialog and uploads the file through
     * ApiClient.uploadPhotoWithoutId. Both the success and error callbacks hide the dialog, and
     * only a non-null success result switches the image to the check icon.
     */
    public void choosePhoto(final ImageView imageView) {
        GetPhotoActivity.start(mContext, new GetPhotoActivity.PhotoCallback() {
            @Override
            public void onPhotoSelected(File file) {
                if (file != null) {
                    LoadingDialog.show(fragmentManager);
                    ApiClient.uploadPhotoWithoutId(file, false, new ApiCallback<UpLoadMyPhoto>() {
                        @Override
                        public void onSuccess(UpLoadMyPhoto sources, boolean empty) {
                            LoadingDialog.hide();
                            if (sources != null) {
                                sources.getUserPhoto();
                                imageView.setImageResource(R.drawable.icon_check_my);

                            }
                        }

                        @Override
                        public void onError(String errMsg, boolean noNetwork) {
                            LoadingDialog.hide();
                        }
                    });
                }
            }
        });
    }

}
