/*
 * Immutable event carrying one user id as a String, fixed at construction.
 */
package com.ellefen.baisheng.event;

public class MessageArrive {
    private final String userId;

    public MessageArrive(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
