/*
 * Resumes a package download against a loopback server that answers every request to /pkg.zip with
 * 200 and the whole ten-byte body, ignoring any range. The test leaves four bytes on disk and
 * stores an offset of 4 through DownloadProgressStore, so DownloadTask treats the download as
 * resumable. Because the answer is a full 200 rather than a partial one, the file must end up
 * exactly the body.
 */
package me.ele.libspeedboat.download;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** A package download that resumes from a saved offset, against a server that answers every request with the whole file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private static final byte[] BODY = "0123456789".getBytes();

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Gives the data directory nonzero free space under Robolectric's StatFs shadow.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000); // free space on the device
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pkg.zip", exchange -> { // no Range support: 200 with the full body
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops the server with no delay for exchanges still open.
        server.stop(0);
    }

    @Test
    public void fullAnswerToAResumedDownloadReplacesThePartialFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pkg.zip";
        File file = new File(context.getFilesDir(), "pkg.zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("0123".getBytes()); // an earlier download broke off after 4 bytes
        }
        DownloadProgressStore.writeLength(context, url, 4);

        new DownloadTask(context, new OkHttpClient(), url, file).download();

        // Appending the full answer to the partial file would give 14 bytes, "01230123456789".
        // Replacing the file gives exactly the 10-byte body.
        assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
    }
}
