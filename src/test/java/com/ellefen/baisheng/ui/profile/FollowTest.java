/*
 * Tests the follow tab of the main screen: the list of followed users, unfollowing from a profile
 * or from a row, the empty state, and paging. Follows are set up by posting to the backend as the
 * user before login, and then the tab is opened. The helpers find the tab's views through the
 * FollowFragment instance and return null or -1 until it is ready, so that waitUntil conditions
 * can poll them.
 */
package com.ellefen.baisheng.ui.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.follow.FollowFragment;
import com.ellefen.baisheng.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FollowTest extends JobTest {
    private static final String FOLLOW = "http://server.example:9092/apolloplatform/follow/dofollow.json";

    /** The follow tab's view (the message tab, added at start, uses the same ids). */
    private static View followView(MainActivity main) {
        FollowFragment tab = tabFragment(main, FollowFragment.class);
        return tab == null ? null : tab.getView();
    }

    private static RecyclerView list(MainActivity main) {
        View tab = followView(main);
        return tab == null ? null : tab.findViewById(R.id.fragment_follow_xrecyerview);
    }

    private static int rows(MainActivity main) {
        RecyclerView rv = list(main);
        // One adapter item is not a user row, so the row count is the item count minus one; -1
        // means the list or its adapter isn't there yet.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount() - 1;
    }

    /**
     * Forces a 480 by 2000 measure and layout so the holder at position is bound before it is
     * looked up.
     */
    private static View row(MainActivity main, int position) {
        RecyclerView rv = list(main);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView tip(MainActivity main) {
        View tab = followView(main);
        return tab == null ? null : tab.findViewById(R.id.base_tip_msg);
    }

    private static MainActivity followTab(Device me) {
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.main_tab_follow));
        return main;
    }

    @Test
    public void followedUsersAreListedAndARowOpensTheProfile() {
        Device she = Device.register("her-phone", "小美", 1, 24);
        Device other = Device.register("other-phone", "小红", 1, 22);
        Device me = Device.register("my-phone", "阿明", 0, 28);
        me.post(FOLLOW, "remoteUid", String.valueOf(she.userId));
        me.post(FOLLOW, "remoteUid", String.valueOf(other.userId));
        MainActivity main = followTab(me);
        waitUntil("two followed users", () -> rows(main) == 2);
        // The most recently followed user comes first, so row 0 is the second follow and row 1 the
        // first.
        assertEquals("小红", ((TextView) row(main, 0).findViewById(R.id.follow_item_tv_nickname)).getText().toString());

        tap(row(main, 1));
        UserDetailActivity detail = waitForNext(main, UserDetailActivity.class);
        assertEquals(String.valueOf(she.userId), detail.getRemoteUid());
        TextView follow = detail.findViewById(R.id.user_detail_tv_follow);
        waitUntil("the followed state", () -> follow.getText().toString().equals(detail.getString(R.string.user_detail_followed)));
        tap(follow);
        waitUntil("unfollowed", () -> follow.getText().toString().equals(detail.getString(R.string.user_detail_follow)));
        // After the unfollow from the profile, the backend's follow page lists only the other
        // user.
        assertEquals(1, new Device("this-phone").post(FOLLOW.replace("dofollow", "getfollowpage")).getAsJsonArray("userBaseList").size());
    }

    @Test
    public void unfollowFromTheRowReloadsTheList() {
        Device she = Device.register("her-phone", "小美", 1, 24);
        Device me = Device.register("my-phone", "阿明", 0, 28);
        me.post(FOLLOW, "remoteUid", String.valueOf(she.userId));
        // This user is registered after the follow and is never followed, so the list holds one
        // row.
        Device.register("other-phone", "小红", 1, 22);
        MainActivity main = followTab(me);
        waitUntil("the followed user", () -> rows(main) == 1);
        // The row's button unfollows. With no rows left, the tab shows its empty tip and the
        // cancel toast.
        tap(row(main, 0).findViewById(R.id.follow_item_tv_sayhello));
        waitUntil("the empty state", () -> tip(main) != null);
        assertEquals(main.getString(R.string.user_detail_follow_cancle), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListSurvivesTabSwitchesAndItsTapGoesHome() {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = followTab(me);
        waitUntil("the empty state", () -> tip(main) != null);
        assertEquals(main.getString(R.string.follow_empty), tip(main).getText().toString());
        // Switching to home and back must keep the empty state. The tip's parent is what takes the
        // tap, and that tap switches to home, index 0.
        tap(main.findViewById(R.id.main_tab_home));
        tap(main.findViewById(R.id.main_tab_follow));
        waitUntil("the follow tab", () -> main.getCurrentIndex() == 1);
        tap(((View) tip(main).getParent()));
        waitUntil("the home tab", () -> main.getCurrentIndex() == 0);
    }

    @Test
    public void theNextPageLoadsAtTheEnd() {
        Device me = Device.register("my-phone", "阿明", 0, 28);
        // 16 follows exceed one page, so the first page shows 15 rows.
        for (int i = 0; i < 16; i++) {
            Device u = Device.register("phone-" + i, "用户" + i, 1, 20 + i);
            me.post(FOLLOW, "remoteUid", String.valueOf(u.userId));
        }
        MainActivity main = followTab(me);
        waitUntil("the first page", () -> rows(main) == 15);
        // Position 15 is the extra item after the 15 rows; reaching it asks for the next page.
        list(main).scrollToPosition(15);
        waitUntil("the second page", () -> {
            // Calling row lays the list out on each poll, so the scroll takes effect and the next
            // page can load.
            row(main, 0);
            return rows(main) == 16;
        });
    }
}
