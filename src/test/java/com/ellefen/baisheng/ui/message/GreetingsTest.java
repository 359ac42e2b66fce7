/*
 * Checks that a say-hello sent by a man to a host is kept in the greetings list opened from the
 * message tab, and not mixed with ordinary messages. A regular message from another host is sent
 * too, and the greetings list must still hold one row. Opening that row starts a chat in which the
 * greeting text appears as the other side's last message.
 */
package com.ellefen.baisheng.ui.message;

import static com.ellefen.baisheng.ui.message.ConversationsTest.host;
import static com.ellefen.baisheng.ui.message.ConversationsTest.rowText;
import static com.ellefen.baisheng.ui.message.ConversationsTest.say;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.main.MainActivity;

import org.junit.Test;

public class GreetingsTest extends JobTest {

    @Test
    public void whoSaidHelloOpensIntoChat() {
        Device me = host("my-phone", "阿芳");
        Device he = Device.register("his-phone", "阿强", 0, 30);
        // The man's greeting is sent through the backend before the host logs in.
        he.post("http://server.example:9092/apolloplatform/msg/sayhello.json", "remoteUid", String.valueOf(me.userId));
        // A regular message from another host, which must not show up among the greetings.
        say(host("her-phone", "小美"), me.userId, "在吗");
        MainActivity main = logIn(me.account, me.password);

        tap(main.findViewById(R.id.main_tab_message));
        waitUntil("the message tab", () -> main.findViewById(R.id.message_tv_hello).isShown());
        tap(main.findViewById(R.id.message_tv_hello));
        HelloPeopleActivity hello = waitForNext(main, HelloPeopleActivity.class);
        RecyclerView list = hello.findViewById(R.id.chat_history_list);
        waitUntil("the greeting", () -> "阿强".equals(rowText(list, 0, R.id.item_chat_history_nickname)));
        // Only the greeting is listed. The other host's message stays out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("你好，很高兴认识你~", rowText(list, 0, R.id.item_chat_history_message));

        tap(list.getLayoutManager().findViewByPosition(0));
        ChatActivity chat = waitForNext(hello, ChatActivity.class);
        // The greeting must be the last text in a left-side bubble, the side used for the other
        // person's messages.
        waitUntil("the greeting in the chat", () -> "你好，很高兴认识你~".equals(com.ellefen.baisheng.ui.chat.ChatTest.lastText(chat, R.id.item_chat_tv_left)));
    }
}
