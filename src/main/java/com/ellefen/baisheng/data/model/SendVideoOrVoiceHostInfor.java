/*
 * Adds one long countDown value to BaseModel, 0 until assigned.
 */
package com.ellefen.baisheng.data.model;

public class SendVideoOrVoiceHostInfor extends BaseModel {
    private long countDown;

    public long getCountDown() {
        return countDown;
    }
}
