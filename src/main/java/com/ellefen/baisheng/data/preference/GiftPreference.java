/*
 * Looks up one gift by id in the gift JSON that PayPreference.saveSendGifts stores, and builds a
 * PicInfo from the match.
 */
package com.ellefen.baisheng.data.preference;

import com.ellefen.baisheng.data.model.DictPayGift;
import com.ellefen.baisheng.data.model.GiftsDictiorary;
import com.ellefen.baisheng.data.model.PicInfo;
import com.google.gson.Gson;

public class GiftPreference {

    public static PicInfo getPicInfo(String giftId) {
        // Gson returns null for the "" default, so with nothing saved the loop is skipped and the
        // method returns null.
        GiftsDictiorary gifts = new Gson().fromJson(PayPreference.getGiftData(), GiftsDictiorary.class);
        if (gifts != null && gifts.getGiftList() != null) {
            for (DictPayGift gift : gifts.getGiftList()) {
                if (gift.getGiftId().equals(giftId)) {
                    // Only the first gift with a matching id is used; its price goes in as text,
                    // so 30 becomes "30".
                    return new PicInfo(giftId, gift.getGiftName(), String.valueOf(gift.getPrice()), "1", gift.getGiftUrl());
                }
            }
        }
        return null;
    }
}
