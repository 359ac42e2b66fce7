/*
 * Drives the ranking screen end to end. Each test first builds backend state: registered devices,
 * paid orders that fund gifts, and gifts sent through the platform API. A host then logs in and
 * opens the rankings from the home tab. Assertions read the three podium TextViews and the list
 * below them, and they poll with waitUntil because every load is asynchronous. Switching between
 * the charm and rich tabs, and refreshing, must replace the list, never append to it.
 */
package com.ellefen.baisheng.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.charmandrankinglist.CharmandAndDrankingListActivity;
import com.ellefen.baisheng.ui.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import server.BackendServer;

public class RankingTest extends JobTest {
    /**
     * Base URL of the platform endpoints the devices call directly, bypassing the app's UI.
     */
    private static final String API = "http://server.example:9092/apolloplatform/";

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(CharmandAndDrankingListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A host logs in and opens the rankings from the home tab. */
    private static CharmandAndDrankingListActivity open() {
        // The viewer completes a host application before logging in. The ranking entry it then
        // taps sits on the home tab.
        Device me = Device.register("my-phone", "主播", 1, 22);
        me.post(API + "setting/completeHostApply.json");
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.homepage_rl_chanking));
        return waitForNext(main, CharmandAndDrankingListActivity.class);
    }

    @Test
    public void giftsMakeTheRankingsTopThreeApartAndARefreshReplacesTheList() {
        // The giver buys the D60 product and the order is marked paid on the backend, so the giver
        // has diamonds to spend on gifts.
        Device giver = Device.register("giver-phone", "大方", 0, 35);
        giver.post("http://pay.server.example:9093/apollopaycenter/totalPay/getAlipayOrder.pay", "serviceId", "D60");
        BackendServer.markLatestOrderPaid(giver.userId);
        // Counting down, girl i receives i gifts of id 1. The charm order is therefore 女孩4 (4),
        // 女孩3 (3), 女孩2 (2) on the podium, with 女孩1 below.
        for (int i = 4; i >= 1; i--) {
            Device she = Device.register("phone-" + i, "女孩" + i, 1, 20 + i);
            giver.post(API + "gift/sendgift.json", "remoteUid", String.valueOf(she.userId), "giftId", "1", "count", String.valueOf(i));
        }
        CharmandAndDrankingListActivity rank = open();
        waitUntil("the charm podium", () -> text(rank, R.id.charm_rank_tv_first_name).equals("女孩4"));
        assertEquals("4", text(rank, R.id.charm_rank_tv_first_count));
        assertEquals("女孩3", text(rank, R.id.charm_rank_tv_second_name));
        assertEquals("女孩2", text(rank, R.id.charm_rank_tv_third_name));
        RecyclerView list = rank.findViewById(R.id.charm_rank_list);
        // The adapter counts one item beyond the ranked rows, so subtracting one leaves the rows
        // under the podium: four girls minus three podium places is one.
        assertEquals(1, list.getAdapter().getItemCount() - 1);

        // The rich ranking has a single giver who spent 4+3+2+1 gifts, so first place shows 10 and
        // second place stays blank.
        tap(rank.findViewById(R.id.charm_rank_tv_rich));
        waitUntil("the rich podium", () -> text(rank, R.id.charm_rank_tv_first_name).equals("大方"));
        assertEquals("10", text(rank, R.id.charm_rank_tv_first_count));
        assertEquals("", text(rank, R.id.charm_rank_tv_second_name));

        // Going back to charm reloads the data. The list still has one row, so the reload replaced
        // the rows rather than adding to them.
        tap(rank.findViewById(R.id.charm_rank_tv_charm));
        waitUntil("the charm podium again", () -> text(rank, R.id.charm_rank_tv_first_name).equals("女孩4"));
        assertEquals(1, ((RecyclerView) rank.findViewById(R.id.charm_rank_list)).getAdapter().getItemCount() - 1);
    }

    @Test
    public void twoGirlsFillTwoCharmPlacesAndAPullRefreshesTheRichList() throws Exception {
        // (i-1)/2 gives girls[0] the gifts of 1 and 2 (total 3) and girls[1] the gifts of 3 and 4
        // (total 7). So 女孩2 is first, 女孩1 second and third place is empty.
        Device[] girls = {Device.register("her-phone-1", "女孩1", 1, 21), Device.register("her-phone-2", "女孩2", 1, 22)};
        for (int i = 1; i <= 4; i++) {
            Device giver = Device.register("giver-phone-" + i, "大方" + i, 0, 30 + i);
            giver.post("http://pay.server.example:9093/apollopaycenter/totalPay/getAlipayOrder.pay", "serviceId", "D60");
            BackendServer.markLatestOrderPaid(giver.userId);
            giver.post(API + "gift/sendgift.json", "remoteUid", String.valueOf(girls[(i - 1) / 2].userId), "giftId", "1", "count", String.valueOf(i));
        }
        CharmandAndDrankingListActivity rank = open();
        waitUntil("the charm podium", () -> text(rank, R.id.charm_rank_tv_second_name).equals("女孩1"));
        assertEquals("女孩2", text(rank, R.id.charm_rank_tv_first_name));
        assertEquals("", text(rank, R.id.charm_rank_tv_third_name));

        tap(rank.findViewById(R.id.charm_rank_tv_rich));
        // The four givers sent 1 to 4 gifts, so the podium is 大方4, 大方3, 大方2 and 大方1 is the single
        // row below.
        waitUntil("the rich podium", () -> text(rank, R.id.charm_rank_tv_third_name).equals("大方2"));
        // Reads the layout's private refresh listener and calls onRefresh directly, doing what a
        // pull gesture would without simulating touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout refresh = rank.findViewById(R.id.charm_rank_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The same podium and still exactly one row after the refresh show that the refresh
        // replaced the list.
        waitUntil("the refreshed rich podium", () -> text(rank, R.id.charm_rank_tv_third_name).equals("大方2"));
        assertEquals(1, ((RecyclerView) rank.findViewById(R.id.charm_rank_list)).getAdapter().getItemCount() - 1);
    }

    @Test
    public void aVipManReachesTheRankingsRightAfterHisLogIn() {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        me.post("http://pay.server.example:9093/apollopaycenter/totalPay/getAlipayOrder.pay", "serviceId", "V30");
        // markLatestOrderPaid reports whether it found an order to mark, so this also proves the
        // V30 order was created.
        assertTrue(BackendServer.markLatestOrderPaid(me.userId));
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.homepage_rl_chanking));
        // Passing only requires the ranking activity to open for a non-host VIP user straight
        // after login.
        waitForNext(main, CharmandAndDrankingListActivity.class);
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndSaysSo() {
        // Makes the very first charm request, the one sent on opening, fail.
        BackendServer.failNext("/search/bycharm.json");
        CharmandAndDrankingListActivity rank = open();
        SwipeRefreshLayout refresh = rank.findViewById(R.id.charm_rank_refresh);
        // Both the stopped spinner and the load_fail text are required, so a spinner left running
        // fails the test.
        waitUntil("the failed charm ranking", () -> !refresh.isRefreshing() && shows(rank.getWindow().getDecorView(), rank.getString(R.string.load_fail)));
        // With the backend stopped, the rich tab's load fails at the network level. Only the
        // spinner stopping is checked.
        BackendServer.stop();
        tap(rank.findViewById(R.id.charm_rank_tv_rich));
        waitUntil("the failure", () -> !refresh.isRefreshing());
    }
}
