/*
 * Callbacks ProfilePresenter uses to push profile, album, income, switch and online-state data to
 * the screen. Each method only displays what the presenter has already fetched or read from
 * preferences.
 */
package com.ellefen.baisheng.ui.personalcenter.contract;

import com.ellefen.baisheng.callback.ContextCallback;
import com.ellefen.baisheng.ui.detail.adapter.UserPhotoAdapter;

public interface ProfileView {

    interface ProfileActions extends ContextCallback {

        /**
         * After a photo upload, iconStatus is 1 when the photo's status is "1" and 0 otherwise;
         * after loading user info it is the server's icon status.
         */
        void showAvatar(String avatarUrl, int iconStatus);

        void showNickname(String nickName);

        /**
         * The show flag is true when the server's vipShow is anything but 1.
         */
        void showVipDays(int days, boolean show);

        void showUploading();

        void showMonthlyIncome(String monthlyIncome);

        void showIncomeBalance(String incomeBalance);

        void showBalance(float balance);

        void showHostPrice(String price, String audioPrice);

        void showBeanCount(String basicBeanCount, String updatedBeanCount);

        void showCheckStatus(int auditStatus, int showStatus);

        void showPhotos();

        void showAlbumAdapter(UserPhotoAdapter albumAdapter);

        void hideProgress();

        void showAccount(String account);

        void showHostState(boolean online);//设置主播的在线状态

        void showUserType(boolean isHost);

        void showBeanPayState(boolean isBeanPaySwitch);

        void showVipPayState(boolean isVipPaySwitch);

        void hideAllPaySwitch();

        void hideWalletSwitch();
    }

}
