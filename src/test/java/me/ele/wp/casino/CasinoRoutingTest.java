/*
 * Sends requests marked with a Boolean tag through an OkHttp client whose only interceptor is
 * CasinoInterceptor, against a local server that records each hit and can answer with queued
 * status codes. setUp fakes a device that has the casino-sdk native library and sets the remote
 * config to downgrade Casino. tearDown undoes each of these so other tests see the defaults. The
 * tests tell Cronet-built answers from OkHttp's own by whether networkResponse is null, and count
 * hits to detect retries.
 */
package me.ele.wp.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import me.ele.wp.casino.util.CasinoRemoteConfig;
import me.ele.wp.common.commonutils.Prefs;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import zentera.CasinoInterceptor;

/**
 * Casino routing: a request the app marks for casino (BaseRequestClient.decorateRequest's Boolean tag) goes
 * through the interceptor BaseRequestClient installs, over Cronet, to the server; and the retry rules around it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CasinoRoutingTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Status codes queued by a test are used one per request, in order, under the lock taken in
     * the handler.
     */
    private final LinkedList<Integer> statuses = new LinkedList<>();
    private OkHttpClient client;
    private File libs;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        me.ele.foundation.Application.setApplicationContext(app);
        Prefs.init(app);
        // A device that ships the Casino native library, with Casino downgraded to Cronet by remote config.
        libs = new File(app.getFilesDir(), "lib");
        libs.mkdirs();
        // Creates an empty file under the name System.mapLibraryName gives casino-sdk on this
        // platform, in the directory that is then set as nativeLibraryDir.
        new File(libs, System.mapLibraryName("casino-sdk")).createNewFile();
        app.getApplicationInfo().nativeLibraryDir = libs.getPath();
        CasinoRemoteConfig.downgradeCasino = true;

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            Integer status;
            synchronized (statuses) {
                // When nothing is queued the answer is 200.
                status = statuses.isEmpty() ? 200 : statuses.poll();
            }
            // The body counts the hits so far, so the first request in a test gets "answer 1".
            byte[] body = ("answer " + hits.size()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // As BaseRequestClient.customizeBuilder builds the app's client: the casino interceptor comes last.
        client = new OkHttpClient.Builder().addInterceptor(new CasinoInterceptor(CasinoMetricListener.NONE)).build();
    }

    @After
    public void tearDown() {
        CasinoRemoteConfig.downgradeCasino = false;
        new File(libs, System.mapLibraryName("casino-sdk")).delete();
        me.ele.foundation.Application.setApplicationContext(null);
        server.stop(0);
    }

    private Request.Builder marked(String path) {
        // The Boolean tag set to true is the mark that sends a request through the casino path.
        return new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + path).tag(Boolean.class, true);
    }

    @Test
    public void markedRequestGoesThroughCronetToTheServer() throws Exception {
        Response response = client.newCall(marked("/casinoget").header("x-token", "t1").build()).execute();

        assertEquals(200, response.code());
        assertEquals("answer 1", response.body().string());
        assertEquals(Collections.singletonList("GET /casinoget"), hits);
        // Built from Cronet's answer by zentera's Bridge, not by OkHttp's own network chain.
        assertNull(response.networkResponse());
    }

    @Test
    public void failedCronetAttemptIsRetriedThroughTheSystemClient_butAFailedPostIsNot() throws Exception {
        // The first attempt gets 503 and the retry gets the default 200, so two hits and a
        // non-null networkResponse show that the retry went through OkHttp itself.
        statuses.add(503);
        Response response = client.newCall(marked("/casinoget").build()).execute();
        assertEquals(200, response.code());
        assertEquals(2, hits.size());
        assertNotNull(response.networkResponse());

        hits.clear();
        // The POST also gets 503, but the single hit shows it is not retried, and the 503 reaches
        // the caller.
        statuses.add(503);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "{}");
        Response post = client.newCall(marked("/casinopost").post(body).build()).execute();
        assertEquals(503, post.code());
        assertEquals(Collections.singletonList("POST /casinopost"), hits);
    }

    /** A body whose length is not known ahead (as the gzip interceptor sends) still goes out over Cronet. */
    @Test
    public void postWithUnknownLengthKeepsItsBody() throws Exception {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/json;charset=UTF-8");
            }

            @Override
            public long contentLength() {
                // -1 is OkHttp's value for a body length that isn't known in advance.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws java.io.IOException {
                sink.writeUtf8("{}");
            }
        };
        Response response = client.newCall(marked("/casinopost").post(body).build()).execute();
        assertEquals(200, response.code());
        assertEquals(Collections.singletonList("POST /casinopost"), hits);
    }

    /** A multipart upload (ImageUploadTask's form) is not sent over Casino/Cronet but by OkHttp itself. */
    @Test
    public void multipartFormUploadBypassesCasino() throws Exception {
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        Response response = client.newCall(marked("/upload").post(form).build()).execute();
        assertEquals(200, response.code());
        assertEquals(Collections.singletonList("POST /upload"), hits);
        // A non-null networkResponse shows that OkHttp's own network chain carried this request.
        assertNotNull(response.networkResponse());
    }
}
