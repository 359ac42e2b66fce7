/*
 * Pairs an answer id with its answer text; both are null until assigned.
 */
package com.ellefen.baisheng.data.model;

public class QaAnswer {
    private String answerId;
    private String answer;

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswer() {
        return answer;
    }
}
