/*
 * Checks that XRecyclerView calls its load-more listener once when the list reaches its end. It
 * does not call it again until finishLoadMore is called and more items are appended. The test runs
 * a real activity under Robolectric and lays the view out by hand at 480 by 800 pixels through
 * layout. It counts listener calls in loads, and items builds the row texts.
 */
package com.ellarex.library.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ellarex.library.R;
import com.ellarex.library.adapter.CommonRecyclerViewAdapter;
import com.ellarex.library.adapter.RecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {

    /**
     * One-element array so that the lambda given as the listener can increment a count it could
     * not reassign if it were a local variable.
     */
    private final int[] loads = new int[1];

    @Test
    public void loadMoreFiresAtTheListEndOncePerLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView recyclerView = new XRecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(480, 800));
        recyclerView.setOnLoadingMoreListener(() -> loads[0]++);
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter(activity, android.R.layout.simple_list_item_1, items(0, 30)) {
            @Override
            public void convert(Object item, int position, RecyclerViewHolder holder) {
                holder.setText(android.R.id.text1, (String) item);
            }
        };
        // The load-more layout is passed together with the adapter; the next line marks its
        // load_more_empty view visible, which is checked on the last child after scrolling to the
        // end.
        recyclerView.setAdapter(adapter, R.layout.common_load_more);
        recyclerView.setVisibility(R.id.load_more_empty, true);

        // With 30 rows the first layout fills the 800 pixel height without reaching the end, so no
        // load has fired yet.
        layout(recyclerView);
        assertEquals(0, loads[0]);

        recyclerView.scrollToPosition(30);
        layout(recyclerView);
        assertEquals(1, loads[0]);
        assertEquals(View.VISIBLE, recyclerView.getChildAt(recyclerView.getChildCount() - 1)
                .findViewById(R.id.load_more_empty).getVisibility());

        // A data refresh while a load is still pending must not fire the listener again, so the
        // count stays 1.
        adapter.notifyDataSetChanged();
        layout(recyclerView);
        assertEquals(1, loads[0]);

        // finishLoadMore has to come before the next scroll to the end for that scroll to count.
        // Appending items 30 and 31 gives 32 rows, and scrolling to position 32 reaches the new
        // end, raising the count to 2.
        recyclerView.finishLoadMore();
        adapter.appendToList(items(30, 32));
        recyclerView.scrollToPosition(32);
        layout(recyclerView);
        assertEquals(2, loads[0]);
    }

    private static List<String> items(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            list.add("item" + i);
        }
        return list;
    }

    /**
     * Measures and lays out the view at exactly 480 by 800 pixels, then runs everything queued on
     * the main looper, so the scroll and any callbacks it posts are done before the caller
     * asserts.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
