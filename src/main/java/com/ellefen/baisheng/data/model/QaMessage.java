/*
 * Groups a question text with its QaAnswer list; getAnswers returns the stored list itself, null
 * if never set.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class QaMessage {
    private String questionContent;
    private List<QaAnswer> answers;

    public String getQuestionContent() {
        return questionContent;
    }

    public List<QaAnswer> getAnswers() {
        return answers;
    }
}
