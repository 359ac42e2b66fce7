// Stand-in for GeTui's pass-through message: the payload the backend stand-in holds for this client id.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    /**
     * Only the payload; GeTui's message also carries task and message ids.
     */
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
