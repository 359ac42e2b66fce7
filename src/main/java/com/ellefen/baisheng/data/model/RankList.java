/*
 * Pairs a UserBase with its UserMend, the same two parts UserDetail also carries.
 */
package com.ellefen.baisheng.data.model;

public class RankList {
    private UserBase userBase;
    private UserMend userMend;

    public UserBase getUserBase() {
        return userBase;
    }

    public UserMend getUserMend() {
        return userMend;
    }
}
