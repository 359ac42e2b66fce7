/*
 * Response model wrapping the userBaseList list of UserBase entries.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class FollowUser extends BaseModel {
    private List<UserBase> userBaseList;

    public List<UserBase> getUserBaseList() {
        return userBaseList;
    }
}
