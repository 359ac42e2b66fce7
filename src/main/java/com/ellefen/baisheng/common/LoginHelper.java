/*
 * Runs the setup after login: onLogin starts the client through BaseApplication, hooks a local
 * broadcast receiver that turns each incoming chat message into a RefreshMsgDate event, then logs
 * in through AgoraHelper; afterLogin starts the push SDK with its two service classes.
 */
package com.ellefen.baisheng.common;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.event.RefreshMsgDate;
import com.ellefen.baisheng.service.GeTuiIntentService;
import com.ellefen.baisheng.service.GeTuiPushService;
import com.igexin.sdk.PushManager;
import com.juzhionline.im.listener.BaseChatMessageReceiver;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录成功后要做的事
 */
public class LoginHelper {
    //新消息到达时刷新会话列表
    private static BaseChatMessageReceiver messageReceiver;

    //启动IM客户端，登录声网信令
    public static void onLogin() {
        BaseApplication.initApolloClient();
        // The static null check registers the receiver once per process, so repeated logins do not
        // post duplicate refresh events.
        if (messageReceiver == null) {
            messageReceiver = new BaseChatMessageReceiver() {
                @Override
                public void onMessageReceived(String fromUid) {
                    // The sender id is ignored; every new message posts the same refresh event.
                    EventBus.getDefault().post(new RefreshMsgDate());
                }
            };
            LocalBroadcastManager.getInstance(BaseApplication.getAppContext())
                    .registerReceiver(messageReceiver, new IntentFilter("im.room.intent.ReceiveNewMessage"));
        }
        // getInstance runs before loginWithToken so the helper exists when the login call is made.
        AgoraHelper.getInstance();
        AgoraHelper.loginWithToken();
    }

    //启动个推，clientid由GeTuiIntentService上传
    public static void afterLogin() {
        Context context = BaseApplication.getAppContext();
        PushManager.getInstance().initialize(context, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(context, GeTuiIntentService.class);
    }
}
