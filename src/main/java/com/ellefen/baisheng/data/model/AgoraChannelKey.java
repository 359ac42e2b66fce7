/*
 * Response model carrying one channel key string on top of BaseModel's success flag.
 */
package com.ellefen.baisheng.data.model;

public class AgoraChannelKey extends BaseModel {
    private String key;

    public String getKey() {
        return key;
    }
}
