/*
 * Read-only sender details: a long sendUserId plus account, name and icon strings.
 */
package com.ellefen.baisheng.data.model;

public class NettyMessage {
    private long sendUserId;
    private String sendUserAccount;
    private String sendUserName;
    private String sendUserIcon;

    public long getSendUserId() {
        return sendUserId;
    }

    public String getSendUserAccount() {
        return sendUserAccount;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserIcon() {
        return sendUserIcon;
    }
}
