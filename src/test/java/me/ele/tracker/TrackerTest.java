package me.ele.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import me.ele.gandalf.Gandalf;

/** E7 tracking: page and control events are stored, then uploaded in one batch to the collect server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {

    private HttpServer server;
    private final LinkedBlockingQueue<String> uploads = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        System.clearProperty("youcai.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void trackedPageAndEventAreUploadedOnSync() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/collect/log", exchange -> {
            boolean gzip = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                uploads.add(out.toString(StandardCharsets.UTF_8.name()));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("youcai.api.host", "http://127.0.0.1:" + server.getAddress().getPort());

        Tracker.setUp();
        Map<String, Object> params = new HashMap<>();
        params.put("restaurant_id", 1001);
        Tracker.trackPage("HomeFragment", params);
        Tracker.trackEvent("1476", "me.ele.pay.ui.PayFragment", new HashMap<>());

        // What the app does when its last activity stops (GandalfLifeCycleCallbacks).
        String body = null;
        for (int i = 0; i < 40 && body == null; i++) {
            ShadowLooper.idleMainLooper();
            Gandalf.sync();
            body = uploads.poll(250, TimeUnit.MILLISECONDS);
        }
        assertNotNull("nothing uploaded", body);
        StringBuilder all = new StringBuilder(body);
        String more;
        while ((more = uploads.poll(500, TimeUnit.MILLISECONDS)) != null) {
            all.append('\u0005').append(more);
        }
        String logs = all.toString();
        assertTrue(logs, logs.contains("HomeFragment"));
        assertTrue(logs, logs.contains("1476"));
        // One stored event per line of the batch, separated by ASCII 005.
        assertTrue(logs.split("\u0005").length >= 2);
        assertEquals(-1, logs.indexOf("\"type\":0"));
    }
}
