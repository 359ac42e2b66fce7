// Stand-in for the Agora signalling SDK: call signals between accounts go through the backend stand-in's mailbox (signal/*.json).
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Backend;

public class AgoraAPIOnlySignal implements IAgoraAPI {
    private static final int POLL_MS = 1000;
    private static AgoraAPIOnlySignal instance;
    private final Handler main = Backend.main();
    private ICallBack callback;
    private String account;
    /** This phone as the backend knows it (its ANDROID_ID is the app's pid): the server keys mailboxes by device. */
    private static String platformInfo;
    /** Counts logins and logouts; a poll of an earlier session stops. */
    private int session;

    private interface Sent {
        void on(int code);
    }

    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        if (instance == null) {
            instance = new AgoraAPIOnlySignal();
            platformInfo = "{\"pid\":\"" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "\"}";
        }
        return instance;
    }

    public void callbackSet(ICallBack callback) {
        this.callback = callback;
    }

    /** Signs in as account and polls its mailbox every POLL_MS until logout. */
    public void login(String appId, String account, String token, int uid, String deviceId) {
        this.account = account;
        int s = ++session;
        main.post(() -> callback.onLoginSuccess(uid, 0));
        main.post(() -> poll(s));
    }

    public int isOnline() {
        return account == null ? 0 : 1;
    }

    public void logout() {
        account = null;
        session++;
        main.post(() -> callback.onLogout(101));
    }

    public void channelInviteUser2(String channelId, String peer, String extra) {
        send(peer, "invite", channelId, 0, extra, code -> {
            if (code != 0) callback.onInviteFailed(channelId, peer, 0, code, extra);
        });
    }

    public void channelInviteEnd(String channelId, String peer, int uid) {
        send(peer, "end", channelId, uid, null, code -> {
            if (code == 0) callback.onInviteEndByMyself(channelId, peer, uid);
        });
    }

    public void channelInviteAccept(String channelId, String peer, int uid, String extra) {
        send(peer, "accept", channelId, uid, extra, null);
    }

    public void channelInviteRefuse(String channelId, String peer, int uid, String extra) {
        send(peer, "refuse", channelId, uid, extra, null);
    }

    public void messageInstantSend(String peer, int uid, String msg, String msgId) {
        send(peer, "message", null, uid, msg, code -> {
            if (code == 0) callback.onMessageSendSuccess(msgId);
            else callback.onMessageSendError(msgId, code);
        });
    }

    public void queryUserStatus(String peer) {
        Backend.post(Backend.BASE + "signal/status.json", null, json -> {
            if (json != null) callback.onQueryUserStatusResult(peer, str(json, "status"));
        }, "account", peer);
    }

    /**
     * Only echoes onChannelJoined; no server join happens here, so member callbacks such as
     * onChannelUserJoined, which the Agora SDK raises for a joined channel, never fire.
     */
    public void channelJoin(String channelId) {
        main.post(() -> callback.onChannelJoined(channelId));
    }

    public void channelLeave(String channelId) {
        main.post(() -> callback.onChannelLeaved(channelId, 0));
    }

    private void send(String peer, String kind, String channelId, int uid, String extra, Sent sent) {
        Backend.post(Backend.BASE + "signal/send.json", null, json -> {
            if (sent != null) sent.on(json == null ? -1 : json.has("code") ? json.get("code").getAsInt() : 0);
        }, "fromAccount", account, "toAccount", peer, "kind", kind, "channelId", channelId, "uid", String.valueOf(uid), "extra", extra, "platformInfo", platformInfo);
    }

    private void poll(int s) {
        if (s != session) return;
        Backend.post(Backend.BASE + "signal/poll.json", null, json -> {
            if (s != session) return;
            if (json != null && json.has("signals")) {
                for (JsonElement e : json.getAsJsonArray("signals")) {
                    receive(e.getAsJsonObject());
                }
            }
            main.postDelayed(() -> poll(s), POLL_MS);
        }, "account", account, "platformInfo", platformInfo);
    }

    private void receive(JsonObject signal) {
        String from = str(signal, "fromAccount");
        String channelId = str(signal, "channelId");
        String extra = str(signal, "extra");
        int uid = signal.has("uid") ? signal.get("uid").getAsInt() : 0;
        switch (str(signal, "kind")) {
            case "invite":
                callback.onInviteReceived(channelId, from, uid, extra);
                send(from, "received", channelId, 0, null, null);
                break;
            case "received":
                callback.onInviteReceivedByPeer(channelId, from, uid);
                break;
            case "accept":
                callback.onInviteAcceptedByPeer(channelId, from, uid, extra);
                break;
            case "refuse":
                callback.onInviteRefusedByPeer(channelId, from, uid, extra);
                break;
            case "end":
                callback.onInviteEndByPeer(channelId, from, uid, extra);
                break;
            case "message":
                callback.onMessageInstantReceive(from, uid, extra);
                break;
            case "kicked":
                account = null;
                session++;
                callback.onLogout(103);
                break;
            default:
                break;
        }
    }

    private static String str(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
