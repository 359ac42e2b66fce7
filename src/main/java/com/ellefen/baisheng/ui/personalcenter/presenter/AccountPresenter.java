/*
 * Loads the stored Facebook account into its view, and opens the video show screen once a text and
 * both media files are given. The context is taken from the view once, at construction.
 */
package com.ellefen.baisheng.ui.personalcenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.params.VideoParams;
import com.ellefen.baisheng.data.preference.DataPreference;
import com.ellefen.baisheng.ui.personalcenter.VideoShowActivity;
import com.ellefen.baisheng.ui.personalcenter.contract.AccountView;
import com.ellarex.library.util.LaunchHelper;

import java.io.File;

public class AccountPresenter {
    private AccountView.FacebookView view;
    private Context context;

    public AccountPresenter(AccountView.FacebookView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void loadFacebookAccount() {
        view.showFacebookAccount(DataPreference.getfacebookaccount());
    }

    public void openVideoShow(String text, File videoFile, File voiceFile) {
        // Empty text, a null file or a voice file absent on disk shows the upload-first prompt
        // instead of launching.
        if (TextUtils.isEmpty(text) || videoFile == null || voiceFile == null || !voiceFile.exists()) {
            view.onResult(context.getString(R.string.upload_video_first));
        } else {
            LaunchHelper.getInstance().launchFinish(context, VideoShowActivity.class,
                    new VideoParams(text, videoFile.getAbsolutePath(), voiceFile.getAbsolutePath()));
        }
    }
}
