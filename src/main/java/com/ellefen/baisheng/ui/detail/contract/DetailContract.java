package com.ellefen.baisheng.ui.detail.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.model.VideoOrImage;

import java.util.List;

public interface DetailContract {
    /**
     * View side of the detail screen, driven through these setters and getters.
     */
    interface DetailView extends ContextCallback{
        String getPhotoId();
        String getPhotoUrl();
        String getPhotoName();
        void refreshPhotos();
        /**
         * Creation time, size and length all arrive as strings.
         */
        void showInfo(String createdAt, String size, String length);

        /**
         * showMedia and appendMedia both take a VideoOrImage list; use the one matching the
         * intended list update.
         */
        void showMedia(List<VideoOrImage> mediaList);
        void showMessage(String message);

        void appendMedia(List<VideoOrImage> mediaList);

        /**
         * One boolean both shows and hides the loading state.
         */
        void setLoading(boolean show);
        void showToast(String message);
        void showPhotos(List<UserPhoto> photos);
        void setTitleText(String title);
        void setDescription(String description);
        void setAddress(String address);
        void setPhone(String phone);
        void setTag(String tag);
        void setCategory(String category);
        void setSource(String source);
        void setCreator(String creators);
        void onResumeRefresh();
        void loadData();
        void finishView();
        void navigateBack();
        /**
         * The getters supply the current user's name, id, avatar and level.
         */
        String getUserName();
        String getUserHeight();
        String getUserAvatar();
        String getUserLevel();
    }
}
