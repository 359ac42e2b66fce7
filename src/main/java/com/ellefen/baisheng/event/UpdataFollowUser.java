/*
 * Immutable event holding a single String user id, set by the constructor.
 */
package com.ellefen.baisheng.event;

public class UpdataFollowUser {
    private final String userId;

    public UpdataFollowUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
