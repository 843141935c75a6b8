package me.ele.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import me.ele.gandalf.Gandalf;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendRule;
import server.BackendServer;

/** E7 tracking: page and control events are stored, then uploaded in one batch to the collect server (the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void trackedPageAndEventAreUploadedOnSync() throws Exception {

        Tracker.setUp();
        Map<String, Object> params = new HashMap<>();
        params.put("restaurant_id", 1001);
        Tracker.trackPage("HomeFragment", params);
        Tracker.trackEvent("1476", "me.ele.pay.ui.PayFragment", new HashMap<>());

        // What the app does when its last activity stops (GandalfLifeCycleCallbacks).
        String logs = "";
        for (int i = 0; i < 40 && !(logs.contains("HomeFragment") && logs.contains("1476")); i++) {
            ShadowLooper.idleMainLooper();
            Gandalf.sync();
            Thread.sleep(250);
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BackendServer.url() + "/standin/logs").build()).execute()) {
                logs = r.body().string();
            }
        }
        // each event of the batch stored as the app sent it
        assertTrue(logs, logs.contains("HomeFragment") && logs.contains("1476"));
        assertEquals(-1, logs.indexOf("\"type\":0"));
    }
}
