// Stand-in for GeTui's PushManager: gives the registered GTIntentService a client id, then polls the backend stand-in (push/poll.json) and hands each push it holds for that id over as a pass-through message.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.JsonElement;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import standin.Backend;

public class PushManager {
    private static final int POLL_MS = 5000;
    private static final PushManager INSTANCE = new PushManager();
    private final Handler main = Backend.main();
    private Context context;
    private GTIntentService service;
    private String clientId;
    /** Counts starts and stops; a poll of an earlier start stops. */
    private int session;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
        // pushServiceClass is ignored, where GeTui uses it to start the app's push service.
        this.context = context.getApplicationContext();
        start();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        try {
            // This is a plain object that Android never creates or binds, unlike GeTui, which runs
            // this class as a declared service. It has no context of its own, and the callbacks
            // are handed the application's context.
            service = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        start();
    }

    public void stopService(Context context) {
        // Only ends polling and ignores context, where GeTui stops its push service.
        session++;
    }

    /** Once initialised and registered: the client id (kept across runs) goes to the service, then polling starts. */
    private void start() {
        if (context == null || service == null) return;
        SharedPreferences prefs = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        int s = ++session;
        main.post(() -> {
            service.onReceiveOnlineState(context, true);
            service.onReceiveClientId(context, clientId);
            poll(s);
        });
    }

    private void poll(int s) {
        if (s != session) return;
        Backend.post(Backend.BASE + "push/poll.json", null, json -> {
            if (s != session) return;
            if (json != null && json.has("pushes")) {
                for (JsonElement push : json.getAsJsonArray("pushes")) {
                    JsonElement p = push.isJsonObject() && push.getAsJsonObject().has("payload") ? push.getAsJsonObject().get("payload") : push;
                    String payload = p.isJsonPrimitive() ? p.getAsString() : p.toString();
                    service.onReceiveMessageData(context, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
                }
            }
            main.postDelayed(() -> poll(s), POLL_MS);
        }, "clientId", clientId);
    }
}
