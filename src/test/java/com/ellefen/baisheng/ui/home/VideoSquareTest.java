/*
 * Tests the video square tab. Hosts who uploaded a video show appear as pages of a ViewPager, five
 * to a page in these tests. Reaching the last page asks for the next batch: a failed request shows
 * the tip view, and coming back to the last page asks again. A pull refresh reloads only the first
 * batch. The page being shown gives access to the host's profile through her avatar, and the
 * report menu passes the shown host's id to ReportActivity.
 */
package com.ellefen.baisheng.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.invite.ReportParams;
import com.ellefen.baisheng.ui.detail.ReportActivity;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.charmandrankinglist.VideoListFragment;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellarex.library.util.LaunchHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

public class VideoSquareTest extends JobTest {

    /** A host on her own phone with an uploaded video show. */
    private static long host(String pid, String nickname) {
        // Registers the device, completes the host application and uploads a three-byte video with
        // an 8-second length, so the host qualifies for the square.
        Device she = Device.register(pid, nickname, 1, 23);
        she.post("http://server.example:9092/apolloplatform/setting/completeHostApply.json");
        she.upload("http://server.example:9092/apolloplatform/setting/uploadvideoshow.json", "video", "show.mp4", "video/mp4",
                new byte[]{1, 2, 3}, "videoSeconds", "8");
        // Returns the backend user id so a test can compare it with ids carried by later screens.
        return she.userId;
    }

    private static MainActivity openSquare() {
        // The viewer is a plain registered user who never applied as host.
        Device me = Device.register("my-phone", "阿明", 0, 28);
        MainActivity main = logIn(me.account, me.password);
        tap(main.findViewById(R.id.main_tab_square));
        // Waits only until the pager is inflated, since its data comes later.
        waitUntil("the square", () -> main.findViewById(R.id.video_list_pager) != null);
        return main;
    }

    private static int pages(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.video_list_pager);
        // Returns -1 while no adapter is set, so "not loaded yet" is not mistaken for zero pages.
        return pager.getAdapter() == null ? -1 : pager.getAdapter().getCount();
    }

    @Test
    public void theSquareListsVideosPageByPageAndOpensProfileAndReport() throws Exception {
        // Six hosts in all: five fill the first batch and the sixth can only arrive with the
        // second.
        for (int i = 0; i < 5; i++) {
            host("phone-" + i, "主播" + i);
        }
        // The host registered last is expected at position 0, and her id is the one the report
        // screen must carry.
        long first = host("phone-5", "主播5");
        MainActivity main = openSquare();
        ViewPager pager = main.findViewById(R.id.video_list_pager);
        waitUntil("the first page", () -> pages(main) == 5);
        // the second page fails, and comes when the last video is reached again
        BackendServer.failNext("/search/videosquare.json");
        // Index 4 is the last of the five pages, so landing there requests the next batch. That
        // request fails.
        pager.setCurrentItem(4);
        waitUntil("the failure", () -> main.findViewById(R.id.video_list_tv_tip).getVisibility() == View.VISIBLE);
        // Leaving the last page and returning to it triggers the request again, which now succeeds
        // and adds the sixth page.
        pager.setCurrentItem(3);
        pager.setCurrentItem(4);
        waitUntil("the next page", () -> pages(main) == 6);
        // Calls the private refresh listener as a pull gesture would. The pager drops back to five
        // pages, so the refresh replaced the pages.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.video_list_refresh))).onRefresh();
        waitUntil("the first page again", () -> pages(main) == 5);

        pager.setCurrentItem(0);
        // Page fragments attach asynchronously, so the visible child fragment may not exist yet.
        waitUntil("the first video", () -> current(main) != null);
        assertEquals("主播5", ((TextView) current(main).findViewById(R.id.video_room_tv_nickname)).getText().toString());
        tap(current(main).findViewById(R.id.video_room_iv_avatar));
        waitForNext(main, UserDetailActivity.class);

        tap(main.findViewById(R.id.video_list_iv_report));
        waitUntil("the report dialog", () -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rl_report));
        ReportActivity report = waitForNext(main, ReportActivity.class);
        // The report screen's launch parameters must name the host shown on page 0.
        assertEquals(String.valueOf(first), ((ReportParams) LaunchHelper.getInstance().getParcelableExtra(report)).userId);
    }

    /**
     * Searches the square's child fragments for the one flagged user-visible that has a view.
     * Returns null before any page fragment has attached.
     */
    private static View current(MainActivity main) {
        Fragment square = tabFragment(main, VideoListFragment.class);
        for (Fragment f : square.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void anEmptySquareSaysSo() {
        // No host is registered in this test, so the square loads an empty list and must show the
        // empty tip.
        MainActivity main = openSquare();
        waitUntil("the empty tip", () -> main.findViewById(R.id.video_list_tv_tip).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.video_list_empty), ((TextView) main.findViewById(R.id.video_list_tv_tip)).getText().toString());
    }
}
