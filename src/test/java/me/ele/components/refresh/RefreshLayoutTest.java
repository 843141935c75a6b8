/*
 * One scenario runs against three refresh header managers. The layout is laid out at 480 by 800, a
 * refresh starts, and the main looper runs the animation; then a small upward nested pre-scroll is
 * fed in and released. The content must follow the push, then settle back to the manager's target
 * top while the refresh keeps running.
 */
package me.ele.components.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** RefreshLayout with each refresh header: where the content rests while a refresh runs. */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void boxHeaderSettlesBackAfterASmallPushUpWhileRefreshing() {
        smallPushUpWhileRefreshingSettlesBack(new BoxRefreshManager(activity));
    }

    @Test
    public void clockHeaderSettlesBackAfterASmallPushUpWhileRefreshing() {
        smallPushUpWhileRefreshingSettlesBack(new ClockRefreshManager(activity));
    }

    @Test
    public void liveHeaderSettlesBackAfterASmallPushUpWhileRefreshing() {
        smallPushUpWhileRefreshingSettlesBack(new LiveRefreshManager(activity));
    }

    private void smallPushUpWhileRefreshingSettlesBack(RefreshLayout.RefreshManager manager) {
        RefreshLayout layout = new RefreshLayout(activity);
        layout.setRefreshManager(manager);
        FrameLayout content = new FrameLayout(activity);
        layout.addView(content);
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        layout.setRefreshing(true);
        // Idling one second of main-looper time lets the animation to the refreshing position
        // finish before positions are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int header = manager.getTargetTop();
        assertTrue(header > 0);
        assertEquals(header, content.getTop());

        // The user pushes the list up a little and lets go while the refresh still runs.
        layout.onNestedScrollAccepted(content, content, ViewCompat.SCROLL_AXIS_VERTICAL);
        // dy of 10 pushes the content up; the consumed array is required by the signature but not
        // checked.
        layout.onNestedPreScroll(content, 0, 10, new int[2]);
        assertTrue(content.getTop() < header);
        layout.onStopNestedScroll(content);
        // A second idle gives the settle-back animation time to finish before the top is checked
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(layout.isRefreshing());
        assertEquals(header, content.getTop());
    }
}
