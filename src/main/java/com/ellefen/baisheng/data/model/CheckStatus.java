/*
 * Response model with two integer codes, auditStatus and showStatus, plus the success flag.
 */
package com.ellefen.baisheng.data.model;

public class CheckStatus extends BaseModel {
    private int auditStatus;
    private int showStatus;

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getShowStatus() {
        return showStatus;
    }
}
