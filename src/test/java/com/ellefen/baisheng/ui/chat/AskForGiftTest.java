package com.ellefen.baisheng.ui.chat;

import static com.ellefen.baisheng.ui.chat.ChatTest.openChat;
import static com.ellefen.baisheng.ui.message.ConversationsTest.host;
import static com.ellefen.baisheng.ui.message.ConversationsTest.say;
import static com.ellefen.baisheng.ui.chat.ChatTest.lastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.model.PayWay;
import com.ellefen.baisheng.data.preference.PayPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

public class AskForGiftTest extends JobTest {
    private static final String FETCH = "http://platform.example:9092/apolloplatform/im/fetch.json";

    private static final String API = "http://server.example:9092/apolloplatform/gift/";

    @Test
    public void aLockedAskAndAPrivateVideoAreUnlockedWithDiamonds() throws Exception {
        Device she = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(she, me.userId, "你好");
        JsonObject gift = she.post(API + "getgifts.json").getAsJsonArray("giftList").get(0).getAsJsonObject();
        she.post(API + "asktext.json", "content", "想要一朵玫瑰", "giftId", gift.get("giftId").getAsString());
        new OkHttpClient().newCall(new Request.Builder().url(API + "askvideo.json").post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("platformInfo", "{\"pid\":\"her-phone\",\"imsi\":\"her-phone\"}").addFormDataPart("giftId", gift.get("giftId").getAsString())
                .addFormDataPart("videoSeconds", "15").addFormDataPart("file", "v.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[64]))
                .build()).build()).execute().close();
        ChatActivity chat = openChat(me, she);
        String locked = chat.getString(R.string.chat_unlock_message);
        waitUntil("the locked ask", () -> locked.equals(lastText(chat, R.id.item_chat_tv_left)));
        row(chat, 1).performClick();
        waitUntil("the recharge prompt", () -> ShadowDialog.getLatestDialog().findViewById(R.id.purchase_diamonds_btn_sure) != null);
        assertEquals(locked, lastText(chat, R.id.item_chat_tv_left));

        ShadowDialog.getLatestDialog().findViewById(R.id.purchase_diamonds_btn_sure).performClick();
        waitUntil("an order", () -> BackendServer.markLatestOrderPaid(me.userId));
        org.robolectric.Shadows.shadowOf(chat).clearNextStartedActivities();
        int bought = Integer.parseInt(new Gson().fromJson(PayPreference.getDiamondInfo(), PayWay.class).getDictPayList().get(0).getServiceName());
        row(chat, 1).performClick();
        waitForNext(chat, VideoPlayerActivity.class);
        assertEquals(bought - gift.get("price").getAsInt(), PayPreference.getDionmadsNum());
        row(chat, 2).performClick();
        waitUntil("the ask shown", () -> "想要一朵玫瑰".equals(((android.widget.TextView) row(chat, 2)).getText().toString()));
        assertEquals(bought - 2 * gift.get("price").getAsInt(), PayPreference.getDionmadsNum());
    }

    private static android.view.View row(ChatActivity chat, int fromEnd) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        return list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - fromEnd).findViewById(R.id.item_chat_tv_left);
    }

    @Test
    public void aHostAsksForAGiftByText() {
        Device he = host("her-phone", "小美");
        Device me = host("my-phone", "阿芳");
        say(he, me.userId, "你好");
        ChatActivity chat = openChat(me, he);
        chat.findViewById(R.id.chat_ask_gift).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.ask_for_gifts_btn_sure).performClick();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.ask_for_gifts_text_input)).setText("想要一朵玫瑰");
        ask.findViewById(R.id.ask_for_gifts_btn_sure).performClick();
        waitUntil("the ask sent", () -> !ask.isShowing());
        JsonObject got = he.post(FETCH).getAsJsonArray("messages").get(0).getAsJsonObject();
        assertTrue(got.get("content").getAsString().equals("想要一朵玫瑰") && got.get("extendType").getAsInt() == 3
                && !got.get("giftId").getAsString().isEmpty());
    }
}
