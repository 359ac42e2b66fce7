/*
 * Response model carrying a msg string and a UserDetail.
 */
package com.ellefen.baisheng.data.model;

public class Login extends BaseModel {
    private String msg;
    private UserDetail userDetail;

    public String getMsg() {
        return msg;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
