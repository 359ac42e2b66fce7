/*
 * Immutable event carrying one boolean close flag, set once at construction.
 */
package com.ellefen.baisheng.event;

public class CloseRingtoneEvent {
    private final boolean close;

    public CloseRingtoneEvent(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
