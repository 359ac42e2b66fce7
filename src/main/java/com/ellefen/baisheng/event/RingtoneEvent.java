/*
 * Immutable event pairing a VideoInviteParams with a ring flag. The params object is stored by
 * reference, so later changes to its public fields show through getParams.
 */
package com.ellefen.baisheng.event;

import com.ellefen.baisheng.invite.VideoInviteParams;

public class RingtoneEvent {
    private final VideoInviteParams params;
    private final boolean ring;

    public RingtoneEvent(VideoInviteParams params, boolean ring) {
        this.params = params;
        this.ring = ring;
    }

    public VideoInviteParams getParams() {
        return params;
    }

    public boolean isRing() {
        return ring;
    }
}
