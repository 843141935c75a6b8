/*
 * Runs DownloadManager2 against local HTTP servers to check two things: an apk is delivered only
 * when its md5 matches the expected code, and canceling the handle of an already finished download
 * does not block later downloads. start builds one download with md5 verification and internal
 * storage, and funnels the listener's onSuccess or onError into a Result. download also waits for
 * that Result. The manager comes from getInstance, so state can carry between downloads within a
 * test.
 */
package me.ele.upgrademanager.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import me.ele.upgrademanager.download.verify.DigestVerifier;
import okhttp3.OkHttpClient;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A downloaded apk is handed on only when its md5 matches the version info's md5. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
    private static final byte[] APK = "apk bytes of 3.0.8".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, and the resulting URL is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void md5DecidesWhetherTheApkIsDelivered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager2 manager = DownloadManager2.getInstance(context);

        // A fixed 32-hex-digit code that the test expects not to match the digest of APK, so the
        // file must be refused.
        Result bad = download(manager, "0123456789abcdef0123456789abcdef");
        assertNull(bad.file.get());
        assertTrue(bad.error.get() instanceof SecurityException);

        manager.cancel();
        // The expected md5 is computed from the served bytes and upper-cased, so verification has
        // to accept upper-case hex.
        Result good = download(manager, ByteString.of(APK).md5().hex().toUpperCase());
        assertNull(good.error.get());
        assertArrayEquals(APK, Files.readAllBytes(good.file.get().toPath()));
    }

    @Test
    public void canceledHandleOfAFinishedDownloadLeavesTheNextDownloadFree() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        String md5 = ByteString.of(APK).md5().hex().toUpperCase();
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch requested = new CountDownLatch(1);
        // This second server holds each request until release is counted down, which keeps that
        // download in flight while the test acts.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/next.apk", exchange -> {
            requested.countDown();
            try {
                // The 20-second cap lets the handler thread finish even if the test fails before
                // it releases the request.
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        slow.start();
        try {
            Result first = new Result();
            // The handle is kept so it can be canceled after its download has already finished.
            Cancelable firstHandle = start(manager, url, md5, first);
            assertTrue(first.done.await(10, TimeUnit.SECONDS));
            assertNull(first.error.get());

            // a newer version is downloading when the finished one's handle is canceled
            start(manager, "http://127.0.0.1:" + slow.getAddress().getPort() + "/next.apk",
                    "00112233445566778899AABBCCDDEEFF", new Result());
            // its request is out, so the finished apk that fails its md5 has been cleared from the cache
            assertTrue(requested.await(10, TimeUnit.SECONDS));
            firstHandle.cancel();

            // a third version's download replaces the running one
            final Result third = new Result();
            // Calling start from a separate daemon thread lets the test detect a call that blocks:
            // join waits up to five seconds, and a thread that is still alive means start never
            // returned.
            Thread starter = new Thread(() -> start(manager, url, md5, third));
            starter.setDaemon(true);
            starter.start();
            starter.join(5000);
            assertFalse("the next download never started", starter.isAlive());
            assertTrue(third.done.await(10, TimeUnit.SECONDS));
            assertNull(third.error.get());
            assertArrayEquals(APK, Files.readAllBytes(third.file.get().toPath()));
        } finally {
            // Releasing the held request and stopping the server also run on failure, so the slow
            // handler doesn't outlive the test.
            release.countDown();
            slow.stop(0);
        }
    }

    private Cancelable start(DownloadManager2 manager, String url, String md5, final Result result) {
        return manager.download(url, new OkHttpClient()).setCode(md5).setVerifyHandler(new DigestVerifier("md5"))
                .setUseInternal(true).startWithListener(new DefaultUpgradeListener() {
                    @Override
                    public void onSuccess(File file) {
                        result.file.set(file);
                        result.done.countDown();
                    }

                    @Override
                    public void onError(Throwable t) {
                        result.error.set(t);
                        result.done.countDown();
                    }
                });
    }

    private Result download(DownloadManager2 manager, String md5) throws InterruptedException {
        Result result = new Result();
        start(manager, url, md5, result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        return result;
    }

    /**
     * Holds the outcome of one download: done is counted down by whichever callback runs, after it
     * has stored the file or the error.
     */
    private static class Result {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<File> file = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
    }
}
