/*
 * Callbacks the profile-completion presenter uses to read age and nickname and to show loading,
 * upload and submit states.
 */
package com.ellefen.baisheng.ui.register.contract.view;

import android.content.Context;

/**
 * 完善资料页
 */
public interface RegisterView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void finishActivity();

    String getAge();

    String getNickname();

    void onAvatarUploaded(String url);

    void enableSubmit();

    void onUploadResult(String url);
}
