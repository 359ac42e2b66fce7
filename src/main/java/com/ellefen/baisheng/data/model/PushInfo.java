/*
 * Carries one sender user id as a long, 0 when never assigned.
 */
package com.ellefen.baisheng.data.model;

public class PushInfo {
    private long sendUserId;

    public long getSendUserId() {
        return sendUserId;
    }
}
