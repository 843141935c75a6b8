/*
 * Starts a local HTTP server that serves a fixed byte payload, then downloads it through Shallow's
 * builder with an md5 DigestVerifyHandler and a verify code that does not match. It checks that
 * the callback reports a SecurityException and no file. setUp must run first so that url points at
 * the live port, and tearDown stops the server. The callbacks run off the test thread, so their
 * results come back through AtomicReferences and a CountDownLatch that either callback releases.
 */
package me.ele.patch.download;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import me.ele.patch.download.builtin.DigestVerifyHandler;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A downloaded patch whose digest differs from the published veriCode is refused. */
@RunWith(RobolectricTestRunner.class)
public class PatchDownloadVerifyTest {
    private static final byte[] PATCH = "patch 1.0.1".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port so runs don't collide, and the real port is read
        // back once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/patch.zip", exchange -> {
            // The content length is announced up front, so the client receives exactly
            // PATCH.length bytes.
            exchange.sendResponseHeaders(200, PATCH.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PATCH);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/patch.zip";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void patchWithWrongDigestIsRefused() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<File> file = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        // verifyCode is 32 hex digits, the length of an md5 hex digest, and the test expects it to
        // differ from the digest of PATCH, so verification must fail.
        Shallow.with(RuntimeEnvironment.getApplication()).download(url, new OkHttpClient())
                .useInternal(true)
                .verifyCode("ffffffffffffffffffffffffffffffff")
                .verifyHandler(new DigestVerifyHandler("md5"))
                .execute(new SimpleDownloadCallback() {
                    @Override
                    public void onSuccess(File f) {
                        file.set(f);
                        done.countDown();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        failure.set(e);
                        done.countDown();
                    }
                });
        // Fails the test if neither callback runs within ten seconds, rather than hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(file.get());
        // instanceof is false for null, so this also fails when onSuccess ran instead of
        // onFailure.
        assertTrue(failure.get() instanceof SecurityException);
    }
}
