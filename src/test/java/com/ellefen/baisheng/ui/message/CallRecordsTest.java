/*
 * Tests the call records tab of the messages screen for a host. The backend is seeded with 21
 * outgoing calls before login. The test checks that the first page holds 20 rows with the newest
 * callee first, and that tapping a row's button sends an invite the callee can fetch. It then
 * checks that a next-page request failing while offline is retried when the list end is reached
 * again.
 */
package com.ellefen.baisheng.ui.message;

import static com.ellefen.baisheng.ui.message.ConversationsTest.host;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CallRecordsTest extends JobTest {

    @Test
    public void myCallsArePagedAndAHostInvitesFromARow() {
        Device me = host("my-phone", "阿芳");
        Device he = Device.register("his-phone", "阿强", 0, 30);
        Device other = Device.register("other-phone", "阿伟", 0, 31);
        // One call to other goes first, then twenty to he. Newest first, all twenty first-page
        // rows are he and other is left for the second page.
        me.post("http://server.example:9092/apolloplatform/chat/calldial.json", "remoteUid", String.valueOf(other.userId), "callType", "1");
        for (int i = 0; i < 20; i++) {
            me.post("http://server.example:9092/apolloplatform/chat/calldial.json", "remoteUid", String.valueOf(he.userId), "callType", "1");
        }
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.main_tab_message));
        waitUntil("the message tab", () -> main.findViewById(R.id.message_tab).isShown());
        // Tab 1 of the message TabLayout is the call records page.
        tap(((TabLayout) main.findViewById(R.id.message_tab)).getTabAt(1).view);
        waitUntil("the call records", () -> main.findViewById(R.id.video_history_list) != null && main.findViewById(R.id.video_history_list).isShown());
        RecyclerView list = main.findViewById(R.id.video_history_list);
        // Takes the first child fragment of MessageFragment as the call list, and reads its
        // adapter for counts.
        VideoHistoryFragment calls = (VideoHistoryFragment) tabFragment(main, MessageFragment.class).getChildFragmentManager().getFragments().get(0);
        waitUntil("the first page", () -> calls.getAdapter().getItemCount() == 20);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("阿强", ((TextView) row.findViewById(R.id.item_video_history_nickname)).getText().toString());

        // with the alipay switch on, a host's invite goes out as a call message
        tap(row.findViewById(R.id.item_video_history_iv));
        waitUntil("the invite sent", () -> main.getString(R.string.send_invite_success).equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the invite delivered", () -> he.post("http://platform.example:9092/apolloplatform/im/fetch.json")
                .toString().contains("邀请你视频聊天"));

        // the second page fails offline, and comes when the list reaches its end again
        setOnline(false);
        // Reaching the end requests the next page while offline, so that request fails and no rows
        // are added.
        list.scrollToPosition(20);
        waitUntil("the end of the list", () -> list.findViewHolderForAdapterPosition(20) != null);
        setOnline(true);
        // Scrolling all the way up and back down reaches the end again, which repeats the request
        // now that the device is online.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // 21 means the failed page arrived on retry, holding the one call to other.
        waitUntil("the second page", () -> calls.getAdapter().getItemCount() == 21);
    }
}
