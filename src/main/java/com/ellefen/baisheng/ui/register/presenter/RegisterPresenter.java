/*
 * Drives the profile-completion screen through RegisterView. It enables submit up front for male
 * users, uploads an avatar and caches its URLs, and submits nickname and age. A successful submit
 * marks registration complete, runs the login hooks and replaces the screen with the main one.
 */
package com.ellefen.baisheng.ui.register.presenter;

import android.text.TextUtils;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.LoginHelper;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.UpLoadMyInfo;
import com.ellefen.baisheng.data.model.UpLoadMyPhoto;
import com.ellefen.baisheng.data.model.UploadInfoParams;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.register.contract.view.RegisterView;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.ToastUtil;

import java.io.File;

/**
 * 完善资料：注册后（已登录）上传头像、提交昵称和年龄，然后进入主界面
 */
public class RegisterPresenter {
    private RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    /**
     * 男用户昵称、头像可不填（沿用注册时的昵称），提交时只校验年龄
     */
    public void start() {
        if (UserPreference.isMale()) {
            view.enableSubmit();
        }
    }

    public void uploadAvatar(File file, boolean isAuthenticate) {
        view.showLoading();
        // The loading indicator is hidden first on both the success and the failure path.
        ApiClient.uploadPhotoWithoutId(file, isAuthenticate, new ApiCallback<UpLoadMyPhoto>() {
            @Override
            public void onSuccess(UpLoadMyPhoto model, boolean empty) {
                view.hideLoading();
                UserPhoto photo = model.getUserPhoto();
                // An upload with no middle-size URL is ignored. Nothing is stored and the view is
                // not told; only the loading indicator goes away.
                if (photo != null && !TextUtils.isEmpty(photo.getFileUrlMiddle())) {
                    UserPreference.setOriginalImage(photo.getFileUrl());
                    UserPreference.setMiddleImage(photo.getFileUrlMiddle());
                    UserPreference.setSmallImage(photo.getFileUrlMinimum());
                    view.onAvatarUploaded(photo.getFileUrlMiddle());
                }
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                view.hideLoading();
                showError(msg, noNetwork);
            }
        });
    }

    public void submit() {
        // An empty nickname field falls back to the nickname stored at registration.
        String nickname = TextUtils.isEmpty(view.getNickname()) ? UserPreference.getNickname() : view.getNickname();
        UploadInfoParams params = new UploadInfoParams();
        params.setNickName(nickname);
        params.setAge(view.getAge());
        view.showLoading();
        ApiClient.updateMyInfo(params, new ApiCallback<UpLoadMyInfo>() {
            @Override
            public void onSuccess(UpLoadMyInfo result, boolean empty) {
                view.hideLoading();
                if (result.getUserBase() != null) {
                    UserPreference.saveUserInfo(result.getUserBase());
                }
                // Sets the flag that FirstPageActivity cleared after login, marking the profile as
                // complete.
                UserPreference.setRegisterSign(true);
                // onLogin runs before afterLogin, and both run before MainActivity starts.
                LoginHelper.onLogin();
                LoginHelper.afterLogin();
                LaunchHelper.getInstance().launch(view.getContext(), MainActivity.class);
                // The view is finished after the launch, so the main screen takes its place.
                view.finishActivity();
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                view.hideLoading();
                showError(msg, noNetwork);
            }
        });
    }

    private void showError(String msg, boolean noNetwork) {
        ToastUtil.showShortToast(view.getContext(), noNetwork ? view.getContext().getString(R.string.tip_network_error) : msg);
    }
}
