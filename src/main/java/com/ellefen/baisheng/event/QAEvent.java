/*
 * Immutable event bundling a QaMessage, a QaMsg and two String identifiers, all fixed by the
 * constructor and read back through getters. The uid is held as a String here, whereas the invite
 * parameter classes use a long uid. Handlers comparing the two must convert one of them first.
 */
package com.ellefen.baisheng.event;

import com.ellefen.baisheng.data.model.QaMessage;
import com.ellefen.baisheng.data.model.QaMsg;

/** A Q&A from the chat's peer: the question and answers, the peer's account and uid, its IM message. */
public class QAEvent {
    private final QaMessage qaMessage;
    private final String fromAccount;
    private final String fromUid;
    private final QaMsg qaMsg;

    public QAEvent(QaMessage qaMessage, String fromAccount, String fromUid, QaMsg qaMsg) {
        this.qaMessage = qaMessage;
        this.fromAccount = fromAccount;
        this.fromUid = fromUid;
        this.qaMsg = qaMsg;
    }

    public QaMessage getQaMessage() {
        return qaMessage;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromUid() {
        return fromUid;
    }

    public QaMsg getQaMsg() {
        return qaMsg;
    }
}
