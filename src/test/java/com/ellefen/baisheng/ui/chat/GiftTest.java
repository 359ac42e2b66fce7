/*
 * Tests that sending a gift needs diamonds and credits the receiver. A first attempt with no
 * balance brings up the recharge prompt and credits her nothing. Buying through that prompt, with
 * the backend told to mark the order paid, lets a second gift go through. The balance then equals
 * the amount bought minus the gift's price, and the peer's income records show that price.
 */
package com.ellefen.baisheng.ui.chat;

import static com.ellefen.baisheng.ui.chat.ChatTest.openChat;
import static com.ellefen.baisheng.ui.message.ConversationsTest.host;
import static com.ellefen.baisheng.ui.message.ConversationsTest.say;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.GiftsDictiorary;
import com.ellefen.baisheng.data.model.PayWay;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

public class GiftTest extends JobTest {
    /**
     * The income-records endpoint that the receiving peer queries to see whether a gift credited
     * her.
     */
    private static final String INCOME = "http://server.example:9092/apolloplatform/pay/getincomerecords.json";

    @Test
    public void aGiftNeedsDiamondsAndCreditsTheReceiver() {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        ChatActivity chat = openChat(me, she);
        tap(chat.findViewById(R.id.chat_activity_iv_send_gifts));
        Dialog gifts = ShadowDialog.getLatestDialog();
        tap(gifts.findViewById(R.id.dialog_give_gift_iv_give));
        waitUntil("the recharge prompt", () -> ShadowDialog.getLatestDialog().findViewById(R.id.purchase_diamonds_btn_sure) != null);
        // With no diamonds the gift credits her nothing, so no beanAmount appears yet.
        assertFalse(she.post(INCOME).toString().contains("beanAmount"));

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.purchase_diamonds_btn_sure));
        // Retried until the recharge has created an order that the backend can mark paid for this
        // user.
        waitUntil("an order", () -> BackendServer.markLatestOrderPaid(me.userId));
        // The diamonds bought are the first pay option's serviceName read as an integer, and the
        // price is the first gift's. For example, buying 100 and sending a gift priced 10 leaves
        // 90.
        int bought = Integer.parseInt(new Gson().fromJson(PayPreference.getDiamondInfo(), PayWay.class).getDictPayList().get(0).getServiceName());
        int price = new Gson().fromJson(PayPreference.getGiftData(), GiftsDictiorary.class).getGiftList().get(0).getPrice();
        Dialog[] again = new Dialog[1];
        // Tapped repeatedly because the gift button accepts one tap a second, until a showing gift
        // dialog is found.
        waitUntil("the gift dialog again (one tap a second)", () -> {
            tap(chat.findViewById(R.id.chat_activity_iv_send_gifts));
            again[0] = ShadowDialog.getLatestDialog();
            return again[0].isShowing() && again[0].findViewById(R.id.dialog_give_gift_iv_give) != null;
        });
        tap(again[0].findViewById(R.id.dialog_give_gift_iv_give));
        waitUntil("the balance", () -> PayPreference.getDionmadsNum() == bought - price);
        assertTrue(she.post(INCOME).toString().contains("\"beanAmount\":" + price));
    }
}
