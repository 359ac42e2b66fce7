/*
 * Holds one search result's user summary with getters only: a long id, small icon URL, nickname,
 * age and an int isSayHello, all default until assigned.
 */
package com.ellefen.baisheng.data.model;

public class SearchUser {
    private long uesrId;
    private String iconUrlMininum;
    private String nickName;
    private int age;
    private int isSayHello;

    public long getUesrId() {
        return uesrId;
    }

    public String getIconUrlMininum() {
        return iconUrlMininum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAge() {
        return age;
    }

    public int getIsSayHello() {
        return isSayHello;
    }
}
