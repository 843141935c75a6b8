/*
 * Checks which requests OfflineManager answers from an unpacked offline package. setUp fills
 * Speedboat's static app fields from FileHelper, writes the files of package shop version 1 into
 * its package directory, and hands OfflineManager a GlobalConfig that maps the h5.example/shop/
 * prefix to that package before preparing it. Inside the package, config.json maps one URL to a
 * file, while index.html sits at a path that mirrors host and path. findResponse returns a
 * ResResult with stream, content type and headers when it serves a request, and null when the
 * request goes to the network.
 */
package me.ele.libspeedboat.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.download.PackageRepository;
import me.ele.libspeedboat.model.GlobalConfig;
import me.ele.libspeedboat.model.PackageInfo;
import me.ele.libspeedboat.model.ResResult;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offline package rules: which page requests an unpacked offline package answers, and with which file. */
@RunWith(RobolectricTestRunner.class)
public class OfflineManagerTest {
    private OfflineManager manager;

    @Before
    public void setUp() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Speedboat.appVersion = FileHelper.getAppVersion(context);
        Speedboat.appName = FileHelper.getAppName(context);
        Speedboat.channel = FileHelper.getChannel(context);
        Speedboat.deviceId = FileHelper.getDeviceId(context);

        PackageInfo info = new PackageInfo();
        info.pluginId = "shop";
        info.version = "1";
        // The directory for this plugin id and version. The files written below stand for the
        // unpacked archive.
        File dir = PackageCacheUtils.getPackageDir(info);
        // The package's own map from a URL without its scheme to a file path inside the package,
        // used for app.js.
        write(new File(dir, "config.json"), "{\"caches\":{\"h5.example/shop/app.js\":\"static/app.js\"}}");
        write(new File(dir, "h5.example/shop/index.html"), "<html>shop</html>");
        write(new File(dir, "static/app.js"), "var a=1;");

        GlobalConfig config = new GlobalConfig();
        Map<String, String> caches = new HashMap<>();
        // Global map from a URL prefix to a pluginId; it chooses which package answers a request.
        caches.put("h5.example/shop/", "shop");
        config.caches = caches;
        config.packages = Collections.singletonList(info);
        config.rawJson = "{}";

        manager = new OfflineManager(context, new PackageRepository(context, new OkHttpClient()));
        manager.updateConfig(config);
        manager.preparePackage(info);
    }

    @Test
    public void pageAndMappedResourceAreServedFromThePackage() throws IOException {
        // The page is found at its host and path inside the package directory, and the response
        // header x-speedboat-n carries the pluginId.
        ResResult page = manager.findResponse("https://h5.example/shop/index.html", "GET");
        assertEquals("<html>shop</html>", read(page.getStream()));
        assertEquals("text/html", page.getContentType());
        assertEquals("shop", page.getHeaders().get("x-speedboat-n"));

        // The query ?v=2 does not stop the match: the URL is resolved through config.json to
        // static/app.js, and the content type is the JavaScript one.
        ResResult js = manager.findResponse("https://h5.example/shop/app.js?v=2", "GET");
        assertEquals("var a=1;", read(js.getStream()));
        assertEquals("application/x-javascript", js.getContentType());
    }

    @Test
    public void otherRequestsGoToTheNetwork() {
        // Not served: a POST, a path containing "..", another host, and a file the package lacks.
        // Each one returns null.
        assertNull(manager.findResponse("https://h5.example/shop/index.html", "POST"));
        assertNull(manager.findResponse("https://h5.example/shop/../index.html", "GET"));
        assertNull(manager.findResponse("https://other.example/shop/index.html", "GET"));
        assertNull(manager.findResponse("https://h5.example/shop/missing.html", "GET"));
    }

    /**
     * Creates missing parent directories first, because paths such as h5.example/shop/ are nested.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /**
     * Reads the stream to its end and closes it, even when the read fails.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            StringBuilder sb = new StringBuilder();
            int n;
            while ((n = stream.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, n, "UTF-8"));
            }
            return sb.toString();
        }
    }
}
