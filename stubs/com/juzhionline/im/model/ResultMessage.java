// Stand-in for the IM SDK's echo of a sent message, as the IM server returns it.
package com.juzhionline.im.model;

public class ResultMessage {
    private String msgId;
    private String content;

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }
}
