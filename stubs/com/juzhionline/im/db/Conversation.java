// Stand-in for the IM SDK's conversation: the messages with one peer, oldest first; its id is the peer's uid.
package com.juzhionline.im.db;

import java.util.List;

public class Conversation {
    private final String id;
    private final List<Message> messages;
    private final String unReadMsgCount;

    Conversation(String id, List<Message> messages, String unReadMsgCount) {
        this.id = id;
        this.messages = messages;
        this.unReadMsgCount = unReadMsgCount;
    }

    public String getId() {
        return id;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getUnReadMsgCount() {
        return unReadMsgCount;
    }
}
