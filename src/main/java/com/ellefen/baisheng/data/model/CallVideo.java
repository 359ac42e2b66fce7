/*
 * Response model pairing a UserBase with a URL string, both read-only.
 */
package com.ellefen.baisheng.data.model;

public class CallVideo extends BaseModel {
    private UserBase callVidelUser;
    private String callVidelUrl;

    public UserBase getCallVidelUser() {
        return callVidelUser;
    }

    public String getCallVidelUrl() {
        return callVidelUrl;
    }
}
