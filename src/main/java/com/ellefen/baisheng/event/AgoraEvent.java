/*
 * Mutable event whose public fields can be set directly or through setters. setEventCode writes
 * the type field, and any field left unset stays null or 0.
 */
package com.ellefen.baisheng.event;

public class AgoraEvent {
    public int type;
    public String channelId;
    public String account;
    public String message;

    public void setEventCode(int type) {
        this.type = type;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
