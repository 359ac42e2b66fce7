// Stand-in for the IM SDK's send verdict: code (0, or -31/-32 blocked), payIntercept (0 = delivered, else msg says why).
package com.juzhionline.im.model;

public class MessageInterceptBean {
    private int code;
    private int payIntercept;
    private String msg;
    private ResultMessage resultMessage;

    public int getCode() {
        return code;
    }

    public int getPayIntercept() {
        return payIntercept;
    }

    public String getMsg() {
        return msg;
    }

    public ResultMessage getResultMessage() {
        return resultMessage;
    }
}
