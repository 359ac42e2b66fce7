/*
 * Response model wrapping a single UserDetail.
 */
package com.ellefen.baisheng.data.model;

public class MyInfo extends BaseModel {
    private UserDetail userDetail;

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
