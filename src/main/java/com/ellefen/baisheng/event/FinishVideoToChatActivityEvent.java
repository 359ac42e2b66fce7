/*
 * Immutable event holding a user id, account, nickname, avatar URL and an int flag, all set once
 * in the constructor and exposed through getters. Its fields match those of ChatParams in name and
 * type one for one, so a handler can pass them straight into that Parcelable.
 */
package com.ellefen.baisheng.event;

public class FinishVideoToChatActivityEvent {
    private final long userId;
    private final String account;
    private final String nickname;
    private final String avatarUrl;
    private final int flag;

    public FinishVideoToChatActivityEvent(long userId, String account, String nickname, String avatarUrl, int flag) {
        this.userId = userId;
        this.account = account;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.flag = flag;
    }

    public long getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getFlag() {
        return flag;
    }
}
