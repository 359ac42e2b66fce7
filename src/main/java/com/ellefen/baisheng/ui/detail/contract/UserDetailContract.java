package com.ellefen.baisheng.ui.detail.contract;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.model.VideoOrImage;

import java.util.List;

public interface UserDetailContract {
    /**
     * View side of the user detail screen; each profile field has its own setter.
     */
    interface UserDetailView extends ContextCallback {

        void showUserDetail(UserDetail userDetail);
        /**
         * The user's three tags.
         */
        void setTags(String tag1, String tag2, String tag3);
        void showMedia(List<VideoOrImage> mediaList);
        void setOnlineStatus(String status);
        void setMale(boolean male);
        void setPrice(int price);
        void setSelfAnchor(boolean anchor);
        /**
         * The hello state and the price are ints; the profile fields are strings.
         */
        void setHelloState(int isSayHello);
        void setNickname(String nickname);
        void setGender(String gender);
        void setAge(String age);
        void setLocation(String location);
        void setHeight(String height);
        void setMarital(String marital);
        void setWeight(String weight);
        void setSignature(String signature);
        void setAvatar(String avatarUrl);
        void setAccount(String account);
        void setOwnWords(String ownWords);
        void onResumeRefresh();
        /**
         * The view supplies the id of the user it shows.
         */
        String getRemoteUid();
        void onReady();
        void onFollowChanged();
        FragmentManager provideFragmentManager();
        void showCallButtons();
        /**
         * The tag row and the VIP badge each have their own callbacks.
         */
        void hideTags();
        void showVipBadge();
        void showTags();
        void showNetworkError();
        void showError(String msg);
    }
}
