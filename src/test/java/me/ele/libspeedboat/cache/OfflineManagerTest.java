package me.ele.libspeedboat.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.OfflinePackageManager;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.download.PackageRepository;
import me.ele.libspeedboat.model.GlobalConfig;
import me.ele.libspeedboat.model.PackageInfo2;
import me.ele.libspeedboat.model.ResResult;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** E2 rules: which page requests an unpacked offline package answers, and with which file. */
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

        PackageInfo2 info = new PackageInfo2();
        info.pluginId = "shop";
        info.version = "1";
        File dir = PackageCacheUtils.getPackageDir(info);
        write(new File(dir, "config.json"), "{\"caches\":{\"h5.example/shop/app.js\":\"static/app.js\"}}");
        write(new File(dir, "h5.example/shop/index.html"), "<html>shop</html>");
        write(new File(dir, "static/app.js"), "var a=1;");

        GlobalConfig config = new GlobalConfig();
        Map<String, String> caches = new HashMap<>();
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
        ResResult page = manager.findResponse("https://h5.example/shop/index.html", "GET");
        assertEquals("<html>shop</html>", read(page.getStream()));
        assertEquals("text/html", page.getContentType());
        assertEquals("shop", page.getHeaders().get("x-speedboat-n"));

        ResResult js = manager.findResponse("https://h5.example/shop/app.js?v=2", "GET");
        assertEquals("var a=1;", read(js.getStream()));
        assertEquals("application/x-javascript", js.getContentType());
    }

    @Test
    public void otherRequestsGoToTheNetwork() {
        assertNull(manager.findResponse("https://h5.example/shop/index.html", "POST"));
        assertNull(manager.findResponse("https://h5.example/shop/../index.html", "GET"));
        assertNull(manager.findResponse("https://other.example/shop/index.html", "GET"));
        assertNull(manager.findResponse("https://h5.example/shop/missing.html", "GET"));
    }

    /** E2: a package published on the backend is fetched, checked, unpacked and then answers its page. */
    @Test
    public void publishedPackageIsFetchedStoredAndServed() throws Exception {
        BackendServer.start(0);
        System.setProperty(BackendServer.HOST_PROPERTY, BackendServer.url());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000); // free space on the device
        try {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("config.json"));
                out.write("{\"caches\":{}}".getBytes("UTF-8"));
                out.putNextEntry(new ZipEntry("h5.example/cart/index.html"));
                out.write("<html>cart</html>".getBytes("UTF-8"));
            }
            new OkHttpClient().newCall(new Request.Builder().url(BackendServer.url() + "/standin/offline-package")
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"plugin_id\":\"cart\",\"version\":\"2\","
                            + "\"rule\":\"h5.example/cart/\",\"zip\":\"" + Base64.encodeToString(zip.toByteArray(), Base64.NO_WRAP) + "\"}"))
                    .build()).execute().close();

            OfflinePackageManager packages = OfflinePackageManager.getInstance();
            packages.init(new OfflinePackageManager.Builder().setAppId("APP_KEY_PLACEHOLDER").setAppKey("device-1")
                    .setAppVersion("3.0.7").setChannel("uuid-1").setHttpClient(new OkHttpClient())
                    .setContext(RuntimeEnvironment.getApplication()));
            packages.updatePackage();
            ResResult page = null;
            for (int i = 0; i < 200 && page == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                page = packages.fetchResource("https://h5.example/cart/index.html", "GET");
            }
            assertNotNull(page);
            assertEquals("<html>cart</html>", read(page.getStream()));
            assertNull(packages.fetchResource("https://h5.example/shop2/index.html", "GET"));
        } finally {
            System.clearProperty(BackendServer.HOST_PROPERTY);
            BackendServer.stop();
        }
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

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
