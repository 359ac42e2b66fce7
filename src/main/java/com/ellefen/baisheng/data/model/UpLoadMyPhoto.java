/*
 * Wraps a single UserPhoto, which is null until assigned.
 */
package com.ellefen.baisheng.data.model;

public class UpLoadMyPhoto extends BaseModel {
    private UserPhoto userPhoto;

    public UserPhoto getUserPhoto() {
        return userPhoto;
    }
}
