/*
 * Response model wrapping the giftList list of DictPayGift entries.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class GiftsDictiorary extends BaseModel {
    private List<DictPayGift> giftList;

    public List<DictPayGift> getGiftList() {
        return giftList;
    }
}
