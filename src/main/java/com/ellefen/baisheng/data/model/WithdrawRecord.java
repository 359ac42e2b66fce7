/*
 * Holds one record: an int amount, a long recordTime and an int auditStatus; WithdrawRecordList
 * keeps a list of them.
 */
package com.ellefen.baisheng.data.model;

public class WithdrawRecord {
    private int withdrawBeanAmount;
    private long recordTime;
    private int auditStatus;

    public int getWithdrawBeanAmount() {
        return withdrawBeanAmount;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
