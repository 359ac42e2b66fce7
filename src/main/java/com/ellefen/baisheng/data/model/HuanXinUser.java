/*
 * Mutable row model for a conversation entry: ids and account, a display name and icon, an
 * extendType code, msgNum, the last message text and time, and a select flag.
 */
package com.ellefen.baisheng.data.model;

public class HuanXinUser {
    private String id;
    private String account;
    private String hxId;
    private String hxName;
    private String hxIcon;
    private int extendType;
    private String isRead;
    private int msgNum;
    private String msgTime;
    private String lastMsg;
    private boolean select;

    public String getId() {
        return id;
    }

    /**
     * Every setter stores its argument without validation, so an entry can be assembled field by
     * field in any order.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getHxName() {
        return hxName;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }

    public String getHxIcon() {
        return hxIcon;
    }

    public void setHxIcon(String hxIcon) {
        this.hxIcon = hxIcon;
    }

    public int getExtendType() {
        return extendType;
    }

    public void setExtendType(int extendType) {
        this.extendType = extendType;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getMsgNum() {
        return msgNum;
    }

    /**
     * msgNum is simply overwritten; nothing here clamps or increments it.
     */
    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * select is plain UI state with no other logic attached.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
