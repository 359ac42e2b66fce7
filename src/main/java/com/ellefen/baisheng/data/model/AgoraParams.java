/*
 * Bundle of a user id, nickname, image URL, two type codes and a time value, set once in the
 * constructor and only read afterwards.
 */
package com.ellefen.baisheng.data.model;

public class AgoraParams {
    private int uId;
    private String nickname;
    private String imgageUrl;
    private int type;
    private int inviteType;
    private long time;

    /**
     * Arguments are stored as given without checks, so null strings stay null.
     */
    public AgoraParams(int uId, String nickname, String imgageUrl, int type, int inviteType, long time) {
        this.uId = uId;
        this.nickname = nickname;
        this.imgageUrl = imgageUrl;
        this.type = type;
        this.inviteType = inviteType;
        this.time = time;
    }

    public int getuId() {
        return uId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgageUrl() {
        return imgageUrl;
    }

    public int getType() {
        return type;
    }

    public int getInviteType() {
        return inviteType;
    }

    public long getTime() {
        return time;
    }
}
