// Stand-in for the Agora signalling SDK's API type; ICallBack lists every callback the app implements.
package io.agora;

/**
 * Declares no methods, unlike the Agora signalling SDK's IAgoraAPI, which declares the login,
 * logout, channel and invite calls; here those calls exist only on AgoraAPIOnlySignal, so a
 * reference of this type can call none of them.
 */
public interface IAgoraAPI {

    interface ICallBack {
        void onLoginSuccess(int uid, int fd);

        void onLoginFailed(int ecode);

        void onLogout(int ecode);

        void onChannelJoined(String channelID);

        void onChannelJoinFailed(String channelID, int ecode);

        void onChannelLeaved(String channelID, int ecode);

        void onChannelQueryUserNumResult(String channelID, int ecode, int num);

        void onChannelQueryUserIsIn(String channelID, String account, int isIn);

        void onChannelUserList(String[] accounts, int[] uids);

        void onChannelUserJoined(String account, int uid);

        void onChannelUserLeaved(String account, int uid);

        void onChannelAttrUpdated(String channelID, String name, String value, String type);

        void onInviteReceived(String channelID, String account, int uid, String extra);

        void onInviteReceivedByPeer(String channelID, String account, int uid);

        void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra);

        void onInviteRefusedByPeer(String channelID, String account, int uid, String extra);

        void onInviteFailed(String channelID, String account, int uid, int ecode, String extra);

        void onInviteEndByPeer(String channelID, String account, int uid, String extra);

        void onInviteEndByMyself(String channelID, String account, int uid);

        void onInviteMsg(String channelID, String account, int uid, String msgType, String msgData, String extra);

        void onMessageSendError(String messageID, int ecode);

        void onMessageSendProgress(String account, String messageID, String type, String info);

        void onMessageSendSuccess(String messageID);

        void onMessageInstantReceive(String account, int uid, String msg);

        void onMessageChannelReceive(String channelID, String account, int uid, String msg);

        void onReconnecting(int nretry);

        void onReconnected(int fd);

        void onUserAttrResult(String account, String name, String value);

        void onUserAttrAllResult(String account, String value);

        void onError(String name, int ecode, String desc);

        void onQueryUserStatusResult(String name, String status);

        void onDbg(String a, byte[] b);

        void onMsg(String from, String t, String msg);

        void onInvokeRet(String callID, String err, String resp);

        void onMessageAppReceived(String msg);

        void onBCCall_result(String reason, String json_ret, String callID);

        void onLog(String txt);
    }
}
