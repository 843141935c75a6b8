/*
 * These Robolectric tests drive EMRecyclerView through real measure and layout passes. showList
 * builds a list with one header, a LoadMoreHelper of page size 10 that records every requested
 * page, and an adapter of fixed-height rows; scrolling to the end then lets the list decide
 * whether to ask for another page. Other tests build their own lists to check the progress and
 * empty views and where headers sit when one is inserted above another and then removed.
 */
package me.ele.components.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.ele.yc.views.LoadMoreHelper;

/** Paging through lists: the load-more trigger of EMRecyclerView with the app's LoadMoreHelper rules. */
@RunWith(RobolectricTestRunner.class)
public class EMRecyclerViewTest {

    /**
     * Holds the page numbers passed to loadPage in call order; JUnit makes a new instance per
     * test, so each test starts with it empty.
     */
    private final List<Integer> requested = new ArrayList<>();

    /**
     * Rows are 100 px high in an 800 px tall list, so ten rows plus the header overflow the screen
     * and only scrolling reaches the last one.
     */
    private EMRecyclerView showList(int rows) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EMRecyclerView list = new EMRecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addHeaderView(new TextView(activity));
        list.setupMoreListener(new LoadMoreHelper(list, 10) {
            @Override
            public void loadPage(int targetPage) {
                requested.add(targetPage);
            }
        }, 1);
        list.setAdapter(new Rows(rows));
        layout(list);
        return list;
    }

    /**
     * Measures and lays out at exactly 480 by 800, so the RecyclerView positions and binds rows
     * under Robolectric.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void scrollToEnd(EMRecyclerView list) {
        // scrollToPosition only records the target; the layout pass that follows is what moves the
        // rows.
        list.getRecyclerView().scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
    }

    @Test
    public void fullPageAtTheEndAsksForTheNextPageOnce() {
        EMRecyclerView list = showList(10);
        // Showing the first ten rows without scrolling requests nothing.
        assertTrue(requested.isEmpty());

        scrollToEnd(list);
        assertEquals(List.of(2), requested);
        assertTrue(list.isLoadingMore());

        // While the page loads, further scrolling asks nothing; new rows end the loading state.
        list.getRecyclerView().scrollBy(0, 10);
        assertEquals(1, requested.size());
        ((Rows) list.getAdapter().getWrappedAdapter()).add(10);
        assertFalse(list.isLoadingMore());
        scrollToEnd(list);
        // Twenty rows, two full pages, lead to a request for page 3.
        assertEquals(List.of(2, 3), requested);
    }

    @Test
    public void shortPageEndsLoadingWithoutARequest() {
        // Five rows fall short of the page size of 10, so reaching the end must neither request a
        // page nor enter the loading state.
        EMRecyclerView list = showList(5);
        scrollToEnd(list);
        assertTrue(requested.isEmpty());
        assertFalse(list.isLoadingMore());
    }

    @Test
    public void emptyViewShowsOnlyForAnEmptyListWithoutHeaders() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EMRecyclerView list = new EMRecyclerView(activity);
        // Progress starts before any adapter exists; setting an empty adapter must hide it and
        // show the empty view.
        list.startProgress();
        list.setAdapter(new Rows(0));
        assertEquals(View.GONE, list.findViewById(ResourceIds.ViewIds.id_progress).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(ResourceIds.ViewIds.id_empty).getVisibility());
        // A header makes the list count as not empty, but the empty view changes only after
        // notifyDataSetChanged.
        list.addHeaderView(new TextView(activity));
        list.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, list.findViewById(ResourceIds.ViewIds.id_empty).getVisibility());
    }

    @Test
    public void headerAddedAboveShownHeaderShowsEachHeaderInItsPlace() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EMRecyclerView list = new EMRecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextView banner = new TextView(activity);
        list.addHeaderView(banner);
        list.setAdapter(new Rows(3));
        layout(list);

        TextView notice = new TextView(activity);
        // Inserting at index 0 shifts positions: notice is at 0, banner at 1, and the first data
        // row at 2.
        list.addHeaderView(0, notice);
        layout(list);
        RecyclerView rows = list.getRecyclerView();
        assertSame(notice, rows.findViewHolderForAdapterPosition(0).itemView);
        assertSame(banner, rows.findViewHolderForAdapterPosition(1).itemView);

        // After notice is removed, banner returns to position 0 and the row bound as "row 0" moves
        // to position 1.
        list.removeHeaderView(notice);
        layout(list);
        assertSame(banner, rows.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("row 0", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int count;

        Rows(int count) {
            this.count = count;
        }

        /**
         * Reports an insertion at the old end rather than a full change: with count 10 and more
         * 10, positions 10 to 19 are inserted.
         */
        void add(int more) {
            int start = count;
            count += more;
            notifyItemRangeInserted(start, more);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // A fixed height makes the row count alone decide whether the 800 px list overflows.
            view.setHeight(100);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
