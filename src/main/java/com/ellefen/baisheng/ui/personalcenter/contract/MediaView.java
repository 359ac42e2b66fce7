package com.ellefen.baisheng.ui.personalcenter.contract;

import com.ellefen.baisheng.callback.ContextCallback;

public interface MediaView {

    interface MediaActions extends ContextCallback {
        void showLoading();

        void hideLoading();

        /**
         * Both paths are read once per sendCodes call and passed straight to the upload.
         */
        String getVideoPath();

        String getVoicePath();

        /**
         * Called only when the server reports a countdown above zero.
         */
        void startVoiceCountdown(long countDown);

        void onFirstSend();

        void startVideoCountdown(long countDown);

        void showNetworkError();
    }
}
