/*
 * Item with id, name, price, count and icon, all strings fixed in the constructor; price and count
 * need parsing before numeric use.
 */
package com.ellefen.baisheng.data.model;

public class PicInfo {
    private String picId;
    private String picName;
    private String picPrice;
    private String picNum;
    private String picIcon;

    public PicInfo(String picId, String picName, String picPrice, String picNum, String picIcon) {
        this.picId = picId;
        this.picName = picName;
        this.picPrice = picPrice;
        this.picNum = picNum;
        this.picIcon = picIcon;
    }

    public String getPicName() {
        return picName;
    }

    public String getPicPrice() {
        return picPrice;
    }

    public String getPicNum() {
        return picNum;
    }

    public String getPicIcon() {
        return picIcon;
    }
}
