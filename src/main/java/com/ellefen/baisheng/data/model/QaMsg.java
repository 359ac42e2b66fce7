/*
 * Wraps a single message id, set by the constructor and never changed afterwards.
 */
package com.ellefen.baisheng.data.model;

public class QaMsg {
    private String msgId;

    public QaMsg(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
