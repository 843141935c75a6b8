/*
 * Launches MainActivity and waits until its home list shows the expected shop name. It then pauses
 * and stops the activity and polls the logs endpoint until the HomeFragment page event appears.
 * idleUntil, texts and get are inherited through ShopJob, which this test extends.
 */
package me.ele.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.business.main.MainActivity;

/** Tracking: the main screen's page events are stored, then uploaded in one batch to the collect server when the user leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest extends ShopJob {

    @Test
    public void trackedPagesAreUploadedWhenTheUserLeavesTheApp() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        idleUntil(() -> main.homeFragment != null && texts(main.homeFragment.stickyRecyclerView).contains("绿野农场"));
        assertFalse(logs().contains("HomeFragment"));   // stored while the app is in front

        controller.pause().stop();   // the user leaves the app
        idleUntil(() -> logs().contains("\"page_name\":\"HomeFragment\""));
        // each event of the batch stored as the app sent it
        String logs = logs();
        // indexOf is -1 only when no stored event has type 0; the whole log text serves as the
        // failure message.
        assertEquals(logs, -1, logs.indexOf("\"type\":0"));
    }

    private static String logs() throws Exception {
        return get("/standin/logs", null).toString();
    }
}
