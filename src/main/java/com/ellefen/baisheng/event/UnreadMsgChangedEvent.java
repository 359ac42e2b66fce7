/*
 * Immutable event carrying an int unread count, set once at construction.
 */
package com.ellefen.baisheng.event;

public class UnreadMsgChangedEvent {
    private final int unread;

    public UnreadMsgChangedEvent(int unread) {
        this.unread = unread;
    }

    public int getUnread() {
        return unread;
    }
}
