/*
 * These Robolectric tests cover the config client. serve starts a loopback HTTP server that
 * answers the latest-config path with an encrypted body and points the youcai.api.host property at
 * it; ConfigCore.init then fetches in the background, and await polls until a value appears. Other
 * tests check that CrystalManager's init rejects a context that is not the application, and that
 * cancelling a delayed background task keeps it from running. tearDown clears the property and
 * stops the server, so no test sees another test's host.
 */
package me.ele.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.sun.net.httpserver.HttpServer;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import me.ele.config.crystal.CrystalManager;
import me.ele.config.util.ThreadUtils;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.IllegalFormatFlagsException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Remote config fetched from the config server and its switches read the way the app reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigCoreTest {

    /**
     * Stays null in tests that never call serve, which is why tearDown checks it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("youcai.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    /** Config server on loopback: answers the latest config, encrypted as the security SDK expects. */
    private void serve(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The response body is the JSON encrypted through the SDK's static-data component, so the
        // fetch exercises decryption as well as parsing.
        String body = SecurityGuardManager.getInstance(app).getStaticDataEncryptComp()
                .staticSafeEncrypt(16, "CRYSTAL_DECRYPT_KEY", json);
        AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress for the host
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is answered; a request to any other path gets the server's default 404.
        server.createContext("/getLastestCrystalConfig", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length gives the client a fixed-length body instead of a chunked
            // one.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("youcai.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
     * round so posted callbacks run; returns null if the value never appears.
     */
    private static <T> T await(String module, String key, Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            T value = ConfigCore.getValue(module, key, type);
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void fetchedConfigIsReadByModuleAndByTheAppsDefaultModule() throws Exception {
        // The server's format: flat "module:key" entries.
        serve("{\"uuid\":\"u1\",\"env\":\"prod\",\"crystal\":{\"appCode\":\"1.2.4\",\"configs\":"
                + "{\"me.ele.youcai.restaurant:use_poll\":1,\"me.ele.youcai.restaurant:useCasinoPrewarm\":\"true\","
                + "\"other.app:use_poll\":5},\"greyConfigs\":{}}}");

        // The app's own init chain (AppInitializer2.initConfig).
        ConfigCore.init(new ConfigCore.InitBuilder(RuntimeEnvironment.getApplication())
                .withAppKey("device-1")
                .withVersion("3.0.7")
                .withProcess("me.ele.youcai.restaurant")
                .withEnv("prod")
                .withDebug(false)
                .withIntCallback(new ConfigCore.IntCallback() {
                    @Override
                    public void onStatus(int status) {
                    }

                    @Override
                    public void onKeysChanged(HashSet<String> keys) {
                    }
                }));

        // Only this first read waits for the fetch; the reads after it run once the config has
        // loaded.
        assertEquals(Integer.valueOf(1), await("me.ele.youcai.restaurant", "use_poll", Integer.class));
        // AppSettings.getBoolean(key) asks with module "": the app's own module.
        assertTrue(ConfigCore.getValue("", "useCasinoPrewarm", Boolean.class));
        // Each module keeps its own entries: other.app's use_poll is 5 while the app's is 1.
        assertEquals(Integer.valueOf(5), ConfigCore.getValue("other.app", "use_poll", Integer.class));
        // A key missing from the fetched configs gives null, not false.
        assertNull(ConfigCore.getValue("", "missing_switch", Boolean.class));
        // LegacyConfig-style reads keep their default for a missing key.
        assertEquals("dflt", ConfigCore.getValueOrDefault("me.ele.youcai.restaurant", "nothing", "dflt"));
    }

    @Test
    public void initRefusesAContextThatIsNotTheApplication() {
        // a screen's context, whose application context is itself
        Context screen = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        ConfigCore.InitBuilder builder = new ConfigCore.InitBuilder(screen).withAppKey("device-1").withVersion("3.0.7");
        // init must throw IllegalFormatFlagsException, the type this test expects for a context
        // whose application context is itself.
        assertThrows(IllegalFormatFlagsException.class, () -> CrystalManager.getInstance().init(builder));
    }

    @Test
    public void aCancelledBackgroundTaskDoesNotRun() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        Runnable task = () -> ran.set(true);
        ThreadUtils.runInBackgroundDelayed(task, 100);
        // Cancels with the same Runnable and delay it was scheduled with.
        ThreadUtils.cancelBackgroundTask(task, 100);

        CountDownLatch later = new CountDownLatch(1);
        // A task due at 300 ms acts as a barrier: once it has run, the cancelled 100 ms task would
        // already have run, so ran still being false shows the cancel worked.
        ThreadUtils.runInBackgroundDelayed(later::countDown, 300);
        assertTrue(later.await(5, TimeUnit.SECONDS));
        assertFalse("the cancelled task still ran", ran.get());
    }
}
