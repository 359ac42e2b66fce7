/*
 * One income entry: a long addTime, integer beanAmount, type and quantity, and a giftId string;
 * all read-only.
 */
package com.ellefen.baisheng.data.model;

public class IncomeRecord {
    private long addTime;
    private int beanAmount;
    private int type;
    private String giftId;
    private int quantity;

    public long getAddTime() {
        return addTime;
    }

    public int getBeanAmount() {
        return beanAmount;
    }

    public int getType() {
        return type;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getQuantity() {
        return quantity;
    }
}
