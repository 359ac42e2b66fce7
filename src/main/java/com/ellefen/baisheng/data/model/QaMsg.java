package com.ellefen.baisheng.data.model;

public class QaMsg {
    private String msgId;

    public String getMsgId() {
        return msgId;
    }
}
