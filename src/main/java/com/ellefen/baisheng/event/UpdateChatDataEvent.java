/*
 * Immutable event wrapping one String message, fixed at construction and read through getMessage.
 */
package com.ellefen.baisheng.event;

public class UpdateChatDataEvent {
    private final String message;

    public UpdateChatDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
