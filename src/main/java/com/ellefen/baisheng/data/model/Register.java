/*
 * Carries an account and password pair, exposed only through getters with no setters.
 */
package com.ellefen.baisheng.data.model;

public class Register extends BaseModel {
    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
