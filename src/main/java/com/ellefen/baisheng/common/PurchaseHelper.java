/*
 * Asks the server for the price of a call and, on success, opens
 * CallGiftDialogs.showVideoCallDialog with the returned pricing. The entry points differ in
 * endpoint (ApiClient.callDial or ApiClient.callAnswer), in the id sent and in the arguments
 * passed to the dialog. Each maps callType 1 to request type "2" and any other value to "1". Only
 * requestVideoInvitePayment reports failure, with a toast; the other methods drop errors silently.
 */
package com.ellefen.baisheng.common;

import android.content.Context;
import android.util.Log;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.PurchaseHowMoneyDionmads;
import com.ellefen.baisheng.invite.CallInfo;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellarex.library.util.ToastUtil;

/**
 * 付费提示简单封装
 *
 */
public class PurchaseHelper {

    // =================对外接口start================
    public static void payVideoInvite(VideoInviteParams params, Context context, String activeAddress) {
        // Public entry point; callDial is keyed by params.uid.
        requestVideoInvitePayment(params, context, activeAddress);
    }
    // =================对外接口end================

    // =================其他============
    // 获取费用信息后显示付费提示
    public static void showPaidOptions(final String nickname, final String account, final String toUserId, final String icon, final int callType,
                                       final Context context, final String activeAddress) {
        ApiCallback<PurchaseHowMoneyDionmads> callback = new ApiCallback<PurchaseHowMoneyDionmads>() {
            @Override
            public void onSuccess(PurchaseHowMoneyDionmads payInfo, boolean fromCache) {
                // The dialog gets the individual user fields instead of params or a CallInfo, with
                // 2 and false as its last arguments.
                CallGiftDialogs.showVideoCallDialog(context, payInfo, null, null, nickname, account, toUserId, icon, callType, 2,false);
            }

            @Override
            public void onError(String errorMessage, boolean fromCache) {
            }
        };
        // callType 1 gives "2", and every other value, such as 0 or 2, gives "1".
        String type = callType == 1 ? "2" : "1";
        ApiClient.callAnswer(type, toUserId, activeAddress, callback);
    }

    // 获取费用信息后显示付费提示
    public static void showPaidOptionsLogged(final String nickname, final String account, final String toUserId, final String icon, final int callType,
                                       final Context context, final String activeAddress) {
        ApiCallback<PurchaseHowMoneyDionmads> callback = new ApiCallback<PurchaseHowMoneyDionmads>() {
            @Override
            public void onSuccess(PurchaseHowMoneyDionmads payInfo, boolean fromCache) {
                // Same flow as showPaidOptions, but uses callDial and logs the received pricing
                // first.
                Log.e("AAAAAA" , "dionmads==" + payInfo.toString());
                CallGiftDialogs.showVideoCallDialog(context, payInfo, null, null, nickname, account, toUserId, icon, callType, 2,false);
            }

            @Override
            public void onError(String errorMessage, boolean fromCache) {
            }
        };
        String type = callType == 1 ? "2" : "1";
        ApiClient.callDial(type, toUserId, activeAddress, callback);
    }

    /**
     * 弹出钻石支付提示
     *
     * @param call
     * @param account
     * @param context
     * @param activeAddress
     */
    public static void showPurchaseForOrder(final CallInfo call, final String account, final Context context, final String activeAddress) {
        ApiCallback<PurchaseHowMoneyDionmads> callback = new ApiCallback<PurchaseHowMoneyDionmads>() {
            @Override
            public void onSuccess(PurchaseHowMoneyDionmads payInfo, boolean fromCache) {
                // Built from the CallInfo instead of separate user fields, with 1 and false as the
                // last arguments.
                CallGiftDialogs.showVideoCallDialog(context, payInfo, null, call, account, null, null, null, 0, 1,false);
            }

            @Override
            public void onError(String errorMessage, boolean fromCache) {
            }
        };

        String type = call.callType == 1 ? "2" : "1";
        // The request is keyed by the caller's numeric uid as a string.
        ApiClient.callAnswer(type, String.valueOf(call.uid), activeAddress, callback);
    }

    private static void requestVideoInvitePayment(final VideoInviteParams params, final Context context, String activeAddress) {
        ApiCallback<PurchaseHowMoneyDionmads> callback = new ApiCallback<PurchaseHowMoneyDionmads>() {
            @Override
            public void onSuccess(PurchaseHowMoneyDionmads payInfo, boolean fromCache) {
                // Only this path passes the invite params and true as the last argument.
                CallGiftDialogs.showVideoCallDialog(context, payInfo, params, null, null, null, null, null, 0, 0,true);
            }

            @Override
            public void onError(String errorMessage, boolean fromCache) {
                // 错误消息
                ToastUtil.showShortToast(context, TimeUtil.context.getString(R.string.video_invite_failed));
            }
        };
        String type = params.callType == 1 ? "2" : "1";
        ApiClient.callDial(type, String.valueOf(params.uid), activeAddress, callback);
    }
}
