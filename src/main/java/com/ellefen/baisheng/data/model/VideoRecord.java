/*
 * Pairs a UserBase with a long recordTime that is 0 when never assigned.
 */
package com.ellefen.baisheng.data.model;

public class VideoRecord {
    private UserBase userBase;
    private long recordTime;

    public UserBase getUserBase() {
        return userBase;
    }

    public long getRecordTime() {
        return recordTime;
    }
}
