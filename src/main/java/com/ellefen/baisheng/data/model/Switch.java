/*
 * Holds ten int flags plus one URL string. SwitchPreference stores the whole object as Gson JSON
 * and reads back only alipaySwitch, giving 0 when nothing was saved.
 */
package com.ellefen.baisheng.data.model;

public class Switch extends BaseModel {
    private int squareSwitch;
    private int allpaySwitch;
    private int beanpaySwitch;
    private int vippaySwitch;
    private int walletSwitch;
    private int giftSwitch;
    private int weixinpaySwitch;
    private int alipaySwitch;
    private int refundHelpSwitch;
    /**
     * The only non-int member, so it is null when absent, while each int flag defaults to 0.
     */
    private String refundHelpUrl;
    private int closeMsgInterceptSwitch;

    public int getSquareSwitch() {
        return squareSwitch;
    }

    public int getAllpaySwitch() {
        return allpaySwitch;
    }

    public int getBeanpaySwitch() {
        return beanpaySwitch;
    }

    public int getVippaySwitch() {
        return vippaySwitch;
    }

    public int getWalletSwitch() {
        return walletSwitch;
    }

    public int getGiftSwitch() {
        return giftSwitch;
    }

    public int getWeixinpaySwitch() {
        return weixinpaySwitch;
    }

    public int getAlipaySwitch() {
        return alipaySwitch;
    }

    public int getRefundHelpSwitch() {
        return refundHelpSwitch;
    }

    public String getRefundHelpUrl() {
        return refundHelpUrl;
    }

    public int getCloseMsgInterceptSwitch() {
        return closeMsgInterceptSwitch;
    }
}
