/*
 * One gift entry with id, name, icon URL and an integer price, which GiftGridAdapter shows in its
 * cells.
 */
package com.ellefen.baisheng.data.model;

public class DictPayGift {
    private String giftId;
    private String giftName;
    private String giftUrl;
    private int price;

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getPrice() {
        return price;
    }
}
