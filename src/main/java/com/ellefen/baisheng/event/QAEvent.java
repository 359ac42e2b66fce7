package com.ellefen.baisheng.event;

import com.ellefen.baisheng.data.model.QaMessage;
import com.ellefen.baisheng.data.model.QaMsg;

/** A Q&A from the chat's peer: the question and answers, the peer's account and uid (read as getQuestion/getAnswer), its IM message. */
public class QAEvent {
    private final QaMessage qaMessage;
    private final String question;
    private final String answer;
    private final QaMsg qaMsg;

    public QAEvent(QaMessage qaMessage, String question, String answer, QaMsg qaMsg) {
        this.qaMessage = qaMessage;
        this.question = question;
        this.answer = answer;
        this.qaMsg = qaMsg;
    }

    public QaMessage getId() {
        return qaMessage;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public QaMsg getExtra() {
        return qaMsg;
    }
}
