/*
 * Wraps a UserDetail together with an isSucced value kept as a String, not a boolean.
 */
package com.ellefen.baisheng.data.model;

public class UserDetailforOther {
    private String isSucced;
    private UserDetail userDetail;

    public String getIsSucced() {
        return isSucced;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
