/*
 * Immutable event pairing an int code with an int uid, both fixed at construction.
 */
package com.ellefen.baisheng.event;

public class AgoraMediaEvent {
    private final int code;
    private final int uid;

    public AgoraMediaEvent(int code, int uid) {
        this.code = code;
        this.uid = uid;
    }

    public int getCode() {
        return code;
    }

    public int getUid() {
        return uid;
    }
}
