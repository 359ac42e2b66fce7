/*
 * Immutable event holding an int type code and a long guid, both fixed at construction and read
 * through getters.
 */
package com.ellefen.baisheng.event;

public class AddOrDeletePhotoEvent {
    private final int type;
    private final long guid;

    public AddOrDeletePhotoEvent(int type, long guid) {
        this.type = type;
        this.guid = guid;
    }

    public int getType() {
        return type;
    }

    public long getGuid() {
        return guid;
    }
}
