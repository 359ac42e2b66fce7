package com.ellefen.baisheng.ui.personalcenter.contract;

import com.ellefen.baisheng.callback.ContextCallback;

public interface MediaView {

    interface MediaActions extends ContextCallback {
        void showLoading();

        void hideLoading();

        /**
         * Both prices are read once per savePrices call and passed straight to the request.
         */
        String getVideoPrice();

        String getVoicePrice();

        /**
         * Called only when the server reports a countdown above zero.
         */
        void startVoiceCountdown(long countDown);

        void onFirstSend();

        void startVideoCountdown(long countDown);

        void showNetworkError();
    }
}
