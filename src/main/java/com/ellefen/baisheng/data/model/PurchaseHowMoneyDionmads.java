/*
 * Holds three int status values behind getters; nothing in the class assigns them, so each stays 0
 * unless filled from outside.
 */
package com.ellefen.baisheng.data.model;

public class PurchaseHowMoneyDionmads extends BaseModel {
    private int payIntercept;
    private int remoteStatus;
    private int beanStatus;

    public int getPayIntercept() {
        return payIntercept;
    }

    public int getRemoteStatus() {
        return remoteStatus;
    }

    public int getBeanStatus() {
        return beanStatus;
    }
}
