// Stand-in for the IM SDK's stored message; from* name the conversation's peer (for a sent message too), flag 1 = sent by me.
package com.juzhionline.im.db;

import android.database.Cursor;

public class Message {
    String msgId;
    String toUid;
    String fromUid;
    String fromAccount;
    String fromNickName;
    String fromAvatar;
    String content;
    String url;
    int type;
    int extendType;
    int flag;
    int audioDuration;
    int readStatus;
    long createTime;

    public Message(String msgId, String fromUid, String fromAccount, String fromNickName, String fromAvatar,
                   String content, String url, int type, int audioDuration, long createTime) {
        this.msgId = msgId;
        this.fromUid = fromUid;
        this.fromAccount = fromAccount;
        this.fromNickName = fromNickName;
        this.fromAvatar = fromAvatar;
        this.content = content;
        this.url = url;
        this.type = type;
        this.audioDuration = audioDuration;
        this.createTime = createTime;
        this.flag = 1;
        this.readStatus = 1;
    }

    Message(Cursor c) {
        msgId = c.getString(c.getColumnIndexOrThrow("msgId"));
        fromUid = c.getString(c.getColumnIndexOrThrow("fromUid"));
        fromAccount = c.getString(c.getColumnIndexOrThrow("fromAccount"));
        fromNickName = c.getString(c.getColumnIndexOrThrow("fromNickName"));
        fromAvatar = c.getString(c.getColumnIndexOrThrow("fromAvatar"));
        content = c.getString(c.getColumnIndexOrThrow("content"));
        url = c.getString(c.getColumnIndexOrThrow("url"));
        type = c.getInt(c.getColumnIndexOrThrow("type"));
        extendType = c.getInt(c.getColumnIndexOrThrow("extendType"));
        flag = c.getInt(c.getColumnIndexOrThrow("flag"));
        audioDuration = c.getInt(c.getColumnIndexOrThrow("audioDuration"));
        readStatus = c.getInt(c.getColumnIndexOrThrow("readStatus"));
        createTime = c.getLong(c.getColumnIndexOrThrow("createTime"));
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getExtendType() {
        return extendType;
    }

    public int getFlag() {
        return flag;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public long getCreateTime() {
        return createTime;
    }
}
