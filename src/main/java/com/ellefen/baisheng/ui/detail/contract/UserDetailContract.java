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
         * Category, creation time and route id arrive together as strings.
         */
        void showBasicInfo(String categoryName, String createdAt, String routeId);
        void showMedia(List<VideoOrImage> mediaList);
        void setNickname(String nickname);
        void setFollowed(boolean followStatus);
        void setViewCount(int viewCount);
        void setVip(boolean vipStatus);
        /**
         * Age and view count are ints; height and weight are strings.
         */
        void setAge(int age);
        void setCity(String cityName);
        void setHeight(String height);
        void setWeight(String weight);
        void setJob(String job);
        void setEducation(String education);
        void setMarital(String marital);
        void setHobby(String hobby);
        void setSignature(String signature);
        void setWechat(String wechat);
        void setQq(String qq);
        void setMobile(String mobile);
        void onResumeRefresh();
        /**
         * The view supplies the token; this contract does not say where it comes from.
         */
        String getToken();
        void onReady();
        void onRetry();
        FragmentManager getFragment();
        void finishView();
        /**
         * Loading, empty and retry states are separate callbacks.
         */
        void showLoading();
        void hideLoading();
        void showEmptyView();
        void showNetworkError();
        void showError(String msg);
    }
}
