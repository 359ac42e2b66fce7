/*
 * Receives callbacks from the GeTui push SDK in its worker service. A transparent message's
 * payload is parsed as JSON into PushInfo to remember the sender. The shared apolloClient is then
 * given the current reception preference and a push state of 1. A newly issued client id is
 * uploaded to the server. The remaining callbacks only log or do nothing.
 */
package com.ellefen.baisheng.service;

import android.content.Context;
import android.util.Log;

import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.PushInfo;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.juzhionline.im.util.ImLogger;

public class GeTuiIntentService extends GTIntentService {
    /**
     * Sender id from the latest parsed payload; it keeps its previous value when a message has no
     * payload or the JSON parses to null.
     */
    private long senderUserId;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("AAAAA", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload != null) {
            String data = new String(payload);
            PushInfo pushInfo = new Gson().fromJson(data, PushInfo.class);
            if (pushInfo != null) {
                senderUserId = pushInfo.getSendUserId();
            }
        }
        // Runs whether or not a payload was present, so every transparent message updates the
        // client state.
        BaseApplication.apolloClient.setReception(UserPreference.isReception());
        BaseApplication.apolloClient.setPushState(1);
        Log.e("AAAAA", "接收到个推透传消息");
    }

    @Override
    public void onReceiveClientId(final Context context, String clientid) {
        ImLogger.log("AAAAA", "" + clientid);
        // The client id is sent with the fixed tag "6"; success and failure are only logged, and
        // nothing here retries.
        ApiClient.receivePushToken(clientid, "6", new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result, boolean empty) {
                ImLogger.log("AAAAA", "个推上传成功");
            }

            @Override
            public void onError(String errorMsg, boolean noNetwork) {
                ImLogger.log("AAAAA", "个推上传失败");
            }
        });
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("AAAAA", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("AAAAA", "onNotificationMessageArrived -> appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
