/*
 * A loopback HTTP server serves fixed bytes to two download tests. One downloads through Shallow
 * with an md5 DigestVerifyHandler and a veriCode that does not match, and expects a
 * SecurityException in onFailure and no file. The other uses a Cache whose file throws on its
 * second write, then checks that the last DownloadFactory message points to a file holding every
 * byte. setUp starts a new server for each test and tearDown stops it.
 */
package me.ele.patch.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/patch.zip", exchange -> {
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
        // The veriCode has 32 hex characters, the length of an md5 digest, so the mismatch lies in
        // its value and not its format.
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
        // Each callback counts down once, so the wait ends on whichever of success or failure
        // comes first, bounded at ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(file.get());
        // Only a SecurityException counts as the refusal.
        assertTrue(failure.get() instanceof SecurityException);
    }

    /** A write that fails after earlier chunks moves the download to internal storage without losing those chunks. */
    @Test
    public void downloadMovedInsideAfterFailedWriteKeepsAllBytes() throws Exception {
        final byte[] body = new byte[30000];
        // i % 251 fills the 30000 bytes with values 0 to 250, a pattern in which a lost or
        // repeated chunk changes the bytes compared at the end.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i % 251);
        }
        server.createContext("/big.zip", exchange -> {
            // A length of 0 makes the server send the body chunked, with no Content-Length.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        final Context app = RuntimeEnvironment.getApplication();
        Cache cache = new Cache(app) {
            @Override
            public DownloadInfo getOutputFile(DownloadRequest request) throws IOException {
                File f = new File(app.getCacheDir(), "big.zip");
                // "rws" writes content and metadata through to storage on each write.
                return new DownloadInfo(new RandomAccessFile(f, "rws") {
                    int writes;

                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        // The first write lands in the file and the second throws, so the download
                        // must go on elsewhere and still keep that first chunk.
                        if (++writes == 2) {
                            throw new IOException("no space left");
                        }
                        super.write(b, off, len);
                    }
                }, f, false);
            }
        };
        DownloadRequest request = new DownloadRequest(new DownloadRequest.Builder(null)
                .url(url.replace("patch.zip", "big.zip")).client(new OkHttpClient()).useInternal(true));
        // toBlocking().last() waits for the stream to complete and returns its final message,
        // whose file is compared with the body.
        DownloadMessage last = new DownloadFactory(app, cache).call(request).toBlocking().last();
        assertArrayEquals(body, Files.readAllBytes(last.file().toPath()));
    }
}
