/*
 * Tests the home tab's user list. The list helper finds the list fragment's grid and measures and
 * lays it out at 1080 × 1920, so rows exist to read and tap. The count helper returns -1 until an
 * adapter is attached, which keeps waits polling. The tests cover greeting a user, switching tabs,
 * opening a user's detail, the empty state and its refresh, and paging with pull-to-refresh.
 */
package com.ellefen.baisheng.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.homepage.HomepageFragment;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.widget.AutoSwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;

public class HomeListTest extends JobTest {
    private static final String API = "http://server.example:9092/apolloplatform/";

    /** The grid of the home tab's list fragment (0 by category, 1 the second tab), laid out so rows exist. */
    static RecyclerView list(MainActivity main, int index) {
        // Returns null when the fragment view has no such grid.
        RecyclerView list = view(main, index, R.id.listfragment_recyclerview);
        if (list == null) {
            return null;
        }
        // Robolectric does no layout here on its own, so an exact measure and layout are forced so
        // that getChildAt returns bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static <T extends View> T view(MainActivity main, int index, int id) {
        Fragment home = tabFragment(main, HomepageFragment.class);
        // index picks the home fragment's child fragment in the order its child manager lists
        // them.
        return home.getChildFragmentManager().getFragments().get(index).getView().findViewById(id);
    }

    static int count(MainActivity main, int index) {
        RecyclerView list = list(main, index);
        // Returns -1 while no list or adapter exists, so a wait for a count never matches early.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsOtherUsersSaysHelloOpensOneAndReportsThoseSeen() {
        Device greeted = Device.register("her-phone", "小美", 1, 24);
        Device me = Device.register("my-phone", "阿明", 0, 28);
        // This account greets the first account before logging in, so her row should already read
        // as greeted.
        me.post(API + "msg/sayhello.json", "remoteUid", String.valueOf(greeted.userId));
        Device she = Device.register("her-phone2", "小丽", 1, 22);
        Device.register("his-phone", "小王", 0, 30);
        MainActivity main = logIn(me.account, me.password);
        // Of the three other accounts the list is expected to hold two, the one registered last in
        // the first row and the greeted one in the second.
        waitUntil("the list", () -> count(main, 0) == 2);
        View row = list(main, 0).getChildAt(0);
        assertEquals("小丽", text(row, R.id.search_user_tv_nickname));
        assertEquals(main.getString(R.string.list_say_hello), text(row, R.id.search_user_tv_hello));
        assertEquals(main.getString(R.string.list_hello_done), text(list(main, 0).getChildAt(1), R.id.search_user_tv_hello));
        tap(row.findViewById(R.id.search_user_tv_hello));
        waitUntil("greeted", () -> text(list(main, 0).getChildAt(0), R.id.search_user_tv_hello).equals(main.getString(R.string.list_hello_done)));
        // A fresh device queries her profile and finds isSayHello set to 1, so the greeting
        // reached the backend.
        assertEquals(1, new Device("this-phone").post(API + "space/userinfo.json", "remoteUid", String.valueOf(she.userId))
                .getAsJsonObject("userDetail").get("isSayHello").getAsInt());

        tap(main.findViewById(R.id.homepage_tv_tuijian));
        waitUntil("the second tab", () -> count(main, 1) == 3);

        tap(main.findViewById(R.id.homepage_tv_remen));
        waitUntil("the first tab", () -> list(main, 0).isShown());
        tap(list(main, 0).getChildAt(0));
        UserDetailActivity detail = waitForNext(main, UserDetailActivity.class);
        assertEquals(String.valueOf(she.userId), ((UserDetailParams) LaunchHelper.getInstance().getParcelableExtra(detail)).userId);
        // Pausing the main screen is when the test expects the users seen in the list to be
        // recorded in CommonUtil's map.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        assertEquals(Boolean.TRUE, CommonUtil.getUserIdMap().get(String.valueOf(she.userId)));
        assertEquals("", CommonUtil.flushUserIds());
    }

    @Test
    public void emptyBackendShowsTheEmptyStateAndARefreshFillsIt() {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = logIn(me.account, me.password);
        // With no other users the fragment shows the tip view, and tapping its parent retries the
        // load.
        waitUntil("the empty state", () -> view(main, 0, R.id.base_tip_msg) != null);
        Device.register("her-phone", "小美", 1, 24);
        tap(((View) view(main, 0, R.id.base_tip_msg).getParent()));
        waitUntil("the list", () -> count(main, 0) == 1);
        // Once filled, the tip view is gone from the fragment.
        assertEquals(null, view(main, 0, R.id.base_tip_msg));
        Device.register("her-phone2", "小丽", 1, 25);
        // Tapping the home tab again refreshes the list, picking up the user registered meanwhile.
        tap(main.findViewById(R.id.main_tab_home));
        waitUntil("the refreshed list", () -> count(main, 0) == 2);
    }

    @Test
    public void theNextPageLoadsAtTheEndAndAPullStartsOver() throws Exception {
        // 21 users make a full page of 20 plus a second page of one.
        for (int i = 0; i < 21; i++) {
            Device.register("phone-" + i, "女孩" + i, 1, 20 + i % 10);
        }
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = logIn(me.account, me.password);
        waitUntil("the first page", () -> count(main, 0) == 20);
        // Scrolling far past the end triggers loading the next page.
        list(main, 0).scrollBy(0, 100000);
        waitUntil("the second page", () -> count(main, 0) == 21);
        // A pull reloads from the first page, so the count drops back to 20.
        pull(view(main, 0, R.id.listfragment_swiperefresh_layout));
        waitUntil("the first page again", () -> count(main, 0) == 20);
    }

    /** The list's pull-to-refresh listener fires, as after a pull. */
    private static void pull(AutoSwipeRefreshLayout layout) throws Exception {
        // The listener is read from the private mListener field and called directly, which has the
        // same effect as a completed pull gesture.
        Field listener = AutoSwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
