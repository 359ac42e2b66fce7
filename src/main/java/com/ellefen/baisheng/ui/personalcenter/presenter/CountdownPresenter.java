/*
 * Sends the host's video and voice prices and reads the mass-message countdowns for both media.
 * savePrices reads both prices from the view and fires two independent updateHostPrice requests.
 * Their callbacks share the showToast flag, so whichever succeeds first triggers onFirstSend. The
 * countdown loaders start a view countdown only when the server returns a positive value, and
 * sendMassCallMsg ignores its outcome.
 */
package com.ellefen.baisheng.ui.personalcenter.presenter;

import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.SendVideoOrVoice;
import com.ellefen.baisheng.data.model.SendVideoOrVoiceHostInfor;
import com.ellefen.baisheng.ui.personalcenter.contract.MediaView;

public class CountdownPresenter {
    private MediaView.MediaActions view;
    /**
     * Cleared by the first successful price update and set again by savePrices.
     */
    private boolean showToast = true;

    public CountdownPresenter(MediaView.MediaActions view) {
        this.view = view;
    }

    public void savePrices() {
        view.showLoading();
        // Reset on each send so that onFirstSend fires once per savePrices call.
        showToast = true;
        String videoPrice = view.getVideoPrice();
        String voicePrice = view.getVoicePrice();
        // Type "1" pairs with video and "2" with voice, the same codes the countdown loaders pass
        // to getMassMsg. The two requests run in parallel, and their callbacks can arrive in
        // either order.
        submitPrice("1", videoPrice);
        submitPrice("2", voicePrice);
    }

    public void sendMassCallMsg(String callType) {
        ApiClient.sendMassCallMsg(callType, new ApiCallback<SendVideoOrVoice>() {
            @Override
            public void onSuccess(SendVideoOrVoice result, boolean empty) {
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
            }
        });
    }

    public void loadVideoCountdown() {
        ApiClient.getMassMsg("1", new ApiCallback<SendVideoOrVoiceHostInfor>() {
            @Override
            public void onSuccess(SendVideoOrVoiceHostInfor sendVideoOrVoiceHostInfor, boolean empty) {
                // A null result or a countdown of zero or less starts nothing.
                if (sendVideoOrVoiceHostInfor != null && sendVideoOrVoiceHostInfor.getCountDown() > 0) {
                    view.startVideoCountdown(sendVideoOrVoiceHostInfor.getCountDown());
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {

            }
        });
    }

    public void loadVoiceCountdown() {
        ApiClient.getMassMsg("2", new ApiCallback<SendVideoOrVoiceHostInfor>() {
            @Override
            public void onSuccess(SendVideoOrVoiceHostInfor sendVideoOrVoiceHostInfor, boolean empty) {
                if (sendVideoOrVoiceHostInfor != null && sendVideoOrVoiceHostInfor.getCountDown() > 0) {
                    view.startVoiceCountdown(sendVideoOrVoiceHostInfor.getCountDown());
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {

            }
        });
    }

    private void submitPrice(String type, String price) {
        ApiClient.updateHostPrice(type, price, new ApiCallback<String>() {

            @Override
            public void onSuccess(String result, boolean empty) {
                // Each finished request calls hideLoading, so one savePrices call leads to two
                // calls.
                view.hideLoading();
                if (showToast) {
                    view.onFirstSend();
                    showToast = false;
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                view.hideLoading();
                // Network errors get the generic network message; any other failure shows the
                // server's message text.
                if (isNetError) {
                    view.showNetworkError();
                } else {
                    view.onResult(msg);
                }
            }
        });
    }
}
