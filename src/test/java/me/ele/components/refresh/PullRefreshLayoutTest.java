/*
 * Drives PullRefreshLayout by calling onPull and onRelease directly instead of sending touch
 * events. After each release the main looper runs for one second so the animations finish before
 * the state and offset are read. The header's measured height after a fixed 480×800 layout is the
 * refresh distance: half of it springs back to reset, and one and a half times it refreshes and
 * parks the content at exactly that offset. The listener only appends to events, so the size of
 * events counts refreshes.
 */
package me.ele.components.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Pull to refresh: the states a pull goes through and when the refresh listener runs. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshLayoutTest {

    @Test
    public void pullPastTheHeaderRefreshesOnceAndCompleteResets() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullRefreshLayout layout = new PullRefreshLayout(activity);
        // An empty FrameLayout serves as the content that moves. The explicit measure and layout
        // below give the header a real height.
        layout.addView(new FrameLayout(activity));
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        // As an example, if the header measured 150 pixels, a pull of 75 stays in STATE_PULL and a
        // pull of 225 reaches STATE_RELEASE_TO_REFRESH.
        int distance = layout.getPullRefreshHeaderView().getMeasuredHeight();
        assertTrue(distance > 0);
        List<String> events = new ArrayList<>();
        layout.setOnRefreshListener(() -> events.add("refresh"));

        // A short pull springs back without refreshing.
        layout.onPull(distance / 2f);
        assertEquals(PullRefreshLayout.STATE_PULL, layout.getState());
        layout.onRelease();
        // The release animation runs through main-looper messages, so idling one second brings it
        // to its end state.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(PullRefreshLayout.STATE_RESET, layout.getState());
        assertEquals(0, layout.getCurrentTargetOffsetTop());
        assertTrue(events.isEmpty());

        // Past the header height: release-to-refresh, then refreshing with the header shown.
        layout.onPull(distance * 1.5f);
        assertEquals(PullRefreshLayout.STATE_RELEASE_TO_REFRESH, layout.getState());
        layout.onRelease();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(layout.isRefreshing());
        assertEquals(distance, layout.getCurrentTargetOffsetTop());
        assertEquals(List.of("refresh"), events);

        // A second start while refreshing does nothing; completing slides the content back.
        layout.autoRefresh(true);
        assertEquals(1, events.size());
        // Completing a refresh animates the content back up, so the looper is idled again before
        // the checks.
        layout.refreshComplete();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(PullRefreshLayout.STATE_RESET, layout.getState());
        assertEquals(0, layout.getCurrentTargetOffsetTop());
    }
}
