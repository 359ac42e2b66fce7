/*
 * Wraps a single UserBase, the type UserPreference.saveUserInfo persists.
 */
package com.ellefen.baisheng.data.model;

public class UpLoadMyInfo extends BaseModel {
    private UserBase userBase;

    public UserBase getUserBase() {
        return userBase;
    }
}
