/*
 * Declares the detail screen's view contract: setters and show methods for profile fields, photos,
 * media, tags and loading, plus getters for the values the user edited. Fields such as age, height
 * and weight pass as strings.
 */
package com.ellefen.baisheng.ui.detail.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.model.VideoOrImage;

import java.util.List;

public interface DetailContract {
    /**
     * Extends ContextCallback, so an implementation must also supply what that interface requires.
     */
    interface DetailView extends ContextCallback{
        String getSign();
        String getAge();
        String getOwnWords();
        void hideTags();
        /**
         * The user's three tags.
         */
        void showTags(String tag1, String tag2, String tag3);

        void showMedia(List<VideoOrImage> mediaList);
        void showIntroduction(String introduction);

        void appendMedia(List<VideoOrImage> mediaList);

        /**
         * Whether the current user is male.
         */
        void setMale(boolean male);
        void setNickname(String nickname);
        void showPhotos(List<UserPhoto> photos);
        void setAccount(String account);
        void setAge(String age);
        void setHeight(String height);
        void setMarital(String marital);
        void setWeight(String weight);
        void setSign(String sign);
        void setOwnWords(String ownWords);
        void setStatus(String status);
        void onResumeRefresh();
        /**
         * showLoading and hideLoading are declared as a pair.
         */
        void showLoading();
        void hideLoading();
        void navigateBack();
        /**
         * The getters supply the edited nickname, height, relationship and weight.
         */
        String getUserName();
        String getUserHeight();
        String getMarital();
        String getWeight();
    }
}
