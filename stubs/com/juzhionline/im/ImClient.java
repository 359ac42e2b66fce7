// Stand-in for the IM client SDK: a local SQLite store, sending to and fetching from the app's IM server (the backend stand-in).
package com.juzhionline.im;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.juzhionline.im.db.Conversation;
import com.juzhionline.im.db.Message;
import com.juzhionline.im.db.MessageStore;
import com.juzhionline.im.listener.BaseChatMessageReceiver;
import com.juzhionline.im.model.MessageInterceptBean;
import com.juzhionline.im.model.SendMessageParam;
import com.juzhionline.im.net.MessageInterceptCallback;
import com.juzhionline.im.util.ImLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.Backend;

public class ImClient {
    private static final int POLL_MS = 3000;
    private final String url;
    private final Map<String, String> headers;
    private final Gson gson = new Gson();
    private final Handler main = Backend.main();
    private Context context;
    private MessageStore store;
    /** While a chat is on screen, new messages are fetched every POLL_MS. */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            fetch();
            main.postDelayed(this, POLL_MS);
        }
    };

    private ImClient(Builder builder) {
        url = builder.url;
        headers = builder.headers;
        ImLogger.debug = builder.debug;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        store = new MessageStore(this.context);
        fetch();
    }

    public void setChatUserId(long userId) {
        main.removeCallbacks(poll);
        if (userId != 0) {
            main.postDelayed(poll, POLL_MS);
        }
    }

    /** Foreground/background is the app's concern for notifications; the stand-in shows none. */
    public void setReception(int reception) {
    }

    /** A push woke the app: fetch what the server holds. */
    public void setPushState(int state) {
        if (state == 1) {
            fetch();
        }
    }

    public List<Message> queryMessages(String peerUid, String myUid) {
        return store.messages(peerUid, myUid);
    }

    public List<Conversation> queryConversations(String myUid, int page, int pageSize) {
        return store.conversations(myUid, page, pageSize);
    }

    public int getUnreadCount(String myUid) {
        return store.unreadCount(myUid);
    }

    public void markMessagesRead(String peerUid) {
        store.markRead(peerUid);
    }

    public void markRead(String peerUid) {
        store.markRead(peerUid);
    }

    public void deleteConversation(String id) {
        store.deletePeer(id);
    }

    public void removeMessage(String msgId) {
        store.delete(msgId);
    }

    public void sendMessage(SendMessageParam param) {
        sendMessage(param, null);
    }

    /** Posts the message to the IM server; once the server delivers it, it is stored as sent (a file's url is its local path). */
    public void sendMessage(SendMessageParam p, MessageInterceptCallback callback) {
        long createTime = System.currentTimeMillis();
        int duration = p.type == 2 && p.file != null ? seconds(p.file) : 0;
        String localId = UUID.randomUUID().toString();
        List<String> form = form("msgId", localId, "fromUid", p.fromUid, "toUid", p.toUid,
                "toAccount", p.toAccount, "type", String.valueOf(p.type), "content", p.content,
                "audioDuration", String.valueOf(duration), "createTime", String.valueOf(createTime));
        Backend.post(url + "/im/send.json", p.file, json -> {
            MessageInterceptBean bean = json == null ? null : gson.fromJson(json, MessageInterceptBean.class);
            if (bean == null || bean.getCode() != 0) {
                if (callback != null) {
                    callback.onFailure(bean == null ? -1 : bean.getCode(), bean == null ? "网络连接失败" : bean.getMsg());
                }
                return;
            }
            if (bean.getPayIntercept() == 0) {
                String msgId = bean.getResultMessage() != null && bean.getResultMessage().getMsgId() != null
                        ? bean.getResultMessage().getMsgId() : localId;
                store.add(new Message(msgId, p.toUid, p.toAccount, p.toNickname, p.toAvatar, p.content,
                        p.file == null ? null : p.file.getAbsolutePath(), p.type, duration, createTime), p.fromUid, p.toUid);
            }
            if (callback != null) {
                callback.onSuccess(bean);
            }
        }, form.toArray(new String[0]));
    }

    /** Fetches the messages the server holds for this device's user, stores them and announces each sender. */
    private void fetch() {
        Backend.post(url + "/im/fetch.json", null, json -> {
            if (json == null || !json.has("messages")) {
                return;
            }
            Set<String> senders = new LinkedHashSet<>();
            for (Message m : gson.fromJson(json.get("messages"), Message[].class)) {
                if (store.addReceived(m)) {
                    senders.add(m.getFromUid());
                }
            }
            for (String uid : senders) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent(BaseChatMessageReceiver.ACTION).putExtra(BaseChatMessageReceiver.EXTRA_FROM_UID, uid));
            }
        }, form().toArray(new String[0]));
    }

    /** The builder's headers (platformInfo) travel as form fields: OkHttp refuses non-ASCII header values. */
    private List<String> form(String... pairs) {
        List<String> form = new ArrayList<>(Arrays.asList(pairs));
        for (Map.Entry<String, String> e : headers.entrySet()) {
            form.add(e.getKey());
            form.add(e.getValue());
        }
        return form;
    }

    private static int seconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Integer.parseInt(ms) / 1000;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    public static class Builder {
        private boolean debug;
        private String url;
        private Map<String, String> headers;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public ImClient build() {
            return new ImClient(this);
        }
    }
}
