/*
 * Response model holding the aliPayOrder string plus the success flag.
 */
package com.ellefen.baisheng.data.model;

public class AlipayInfo extends BaseModel {
    private String aliPayOrder;

    public String getAliPayOrder() {
        return aliPayOrder;
    }
}
