/*
 * Holds a bean status and a bean count, both 0 until assigned; ResultMessageType reuses them
 * unchanged.
 */
package com.ellefen.baisheng.data.model;

public class SendGiftsType extends BaseModel {
    private int beanStatus;
    private int beanCount;

    public int getBeanStatus() {
        return beanStatus;
    }

    public int getBeanCount() {
        return beanCount;
    }
}
