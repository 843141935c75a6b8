/*
 * Builds an offline package zip in memory, holding a config.json and one page under
 * h5.example/cart/. It publishes the zip to the backend with its plugin id, version and URL rule,
 * then runs the app start and polls the Needle resource interceptor until it serves the page. The
 * served page must match the zip entry's bytes and MIME type, and a URL outside the rule must not
 * be served. With the offline switch off the interceptor must return null. The switch is static
 * and is set back on at the end.
 */
package me.ele.youcai.restaurant.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.ele.needle.NeedleManager;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.ShopJob;
import server.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** An offline package published on the backend is fetched, stored and then served to the app's web views. */
@RunWith(RobolectricTestRunner.class)
public class WebViewInitHelperTest {

    /**
     * Runs the backend around each test, so the published package exists only for this test.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // ShadowStatFs.registerStats takes the block count, free blocks and available blocks for
        // the path, so the data directory reports room for storing the package.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000); // free space on the device
    }

    @Test
    public void publishedPackageIsFetchedStoredAndServed() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write("{\"caches\":{}}".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("h5.example/cart/index.html"));
            out.write("<html>cart</html>".getBytes("UTF-8"));
        }
        // Base64 with NO_WRAP keeps line breaks out of the zip text embedded in the JSON string.
        ShopJob.post("/standin/offline-package", null, "{\"plugin_id\":\"cart\",\"version\":\"2\","
                + "\"rule\":\"h5.example/cart/\",\"zip\":\"" + Base64.encodeToString(zip.toByteArray(), Base64.NO_WRAP) + "\"}");

        AppInitializer2.getInstance((BaseApplication) RuntimeEnvironment.getApplication()).init(); // the start, consent given
        WebResourceResponse page = null;
        // Up to 200 rounds of 50 ms, about ten seconds; real sleeping is needed next to idling the
        // looper because the fetch does not finish inside the main looper alone.
        for (int i = 0; i < 200 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = intercept("https://h5.example/cart/index.html");
        }
        assertNotNull(page);
        assertEquals("text/html", page.getMimeType());
        assertEquals("<html>cart</html>", read(page.getData()));
        // A different path on the same host falls outside the h5.example/cart/ rule, so nothing is
        // served for it.
        assertNull(intercept("https://h5.example/other/index.html"));

        WebViewInitHelper.setOfflineEnabled(false); // the debug switch: everything from the network
        assertNull(intercept("https://h5.example/cart/index.html"));
        // Restores the static switch so later tests in the same process see offline serving on.
        WebViewInitHelper.setOfflineEnabled(true);
    }

    /** What the web view's client asks for each resource a page loads. */
    private static WebResourceResponse intercept(final String url) {
        // Passes no web view, only a request shaped as a main-frame GET without headers, the way a
        // page's top-level load would arrive.
        return NeedleManager.getInstance().getResourceInterceptor().shouldInterceptResource(null, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }
        });
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes the bytes as UTF-8; the try closes
     * the given stream even when a read fails.
     */
    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
