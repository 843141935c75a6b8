/*
 * Registers one GrandModule2 with GrandManager. The test captures the GrandConfig the module
 * receives and, through its VersionProvider, the version that comes back. The gateway's answer is
 * built by hand as protobuf bytes in Base64. A client from the config's builder gets an
 * interceptor that records the outgoing X-ELM-GW header and returns that answer without any
 * network. The sent header is decoded with UnknownFieldSet, which reads fields by number without
 * generated classes, and the test then waits for the version callback.
 */
package me.ele.mt.grand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M1: a registered module's value rides out in the X-ELM-GW header and the gateway's answer reaches its provider. */
@RunWith(RobolectricTestRunner.class)
public class GrandManagerTest {

    @Test
    public void moduleValueGoesOutInHeaderAndReturnedVersionComesBack() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final AtomicReference<GrandConfig> config = new AtomicReference<>();
        final AtomicReference<String> version = new AtomicReference<>();
        final CountDownLatch answered = new CountDownLatch(1);
        // init hands the module its config before it returns, as the assertion right after shows.
        GrandManager.getInstance().init(new GrandModule2() {
            @NonNull @Override public String name() { return "test.module"; }
            @NonNull @Override public String version() { return "1.0"; }
            @NonNull @Override public Context context() { return app; }
            @Override public void init(@NonNull GrandConfig c) { config.set(c); }
            @NonNull @Override public VersionProvider provider() {
                return new VersionProvider() {
                    // Returning true for every request makes the header go out on the call below.
                    @Override public boolean needCurrent(@NonNull Request request) { return true; }
                    @Override public void onVersion(@NonNull String v) { version.set(v); answered.countDown(); }
                    @Override public String provideValue() { return "local-7"; }
                };
            }
        });
        assertNotNull(config.get());

        // the gateway's reply: ResponseMessage { modules { name: "test.module" version: "8" } }
        ByteArrayOutputStream mv = new ByteArrayOutputStream();
        // Inner message: field 1 holds the module name and field 2 its version, both as
        // length-delimited strings.
        CodedOutputStream o = CodedOutputStream.newInstance(mv);
        o.writeString(1, "test.module");
        o.writeString(2, "8");
        o.flush();
        ByteArrayOutputStream resp = new ByteArrayOutputStream();
        o = CodedOutputStream.newInstance(resp);
        // Outer message: the inner bytes as field 1, then Base64-encoded for use as a header
        // value.
        o.writeBytes(1, ByteString.copyFrom(mv.toByteArray()));
        o.flush();
        final String answer = Base64.getEncoder().encodeToString(resp.toByteArray());

        final AtomicReference<String> sent = new AtomicReference<>();
        // OkHttp runs application interceptors in the order they were added. This one, added last,
        // sees the request after the client's own interceptors and answers it in place of the
        // network.
        OkHttpClient client = config.get().getClient().createBuilder(true, false).addInterceptor(chain -> {
            sent.set(chain.request().header("X-ELM-GW"));
            // The response is built locally with an empty body; only its X-ELM-GW header matters.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .header("X-ELM-GW", answer).body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
        }).build();
        client.newCall(new Request.Builder().url("https://gateway.example/checkversion").build()).execute().close();

        assertNotNull(sent.get());
        // Field 1 carries "1.0", the value version() returns. Field 6 holds exactly one nested
        // message for the one registered module, with its name at field 1 and provideValue's
        // "local-7" at field 2.
        UnknownFieldSet msg = UnknownFieldSet.parseFrom(Base64.getDecoder().decode(sent.get()));
        assertEquals("1.0", msg.getField(1).getLengthDelimitedList().get(0).toStringUtf8());
        assertEquals(1, msg.getField(6).getLengthDelimitedList().size());
        UnknownFieldSet module = UnknownFieldSet.parseFrom(msg.getField(6).getLengthDelimitedList().get(0));
        assertEquals("test.module", module.getField(1).getLengthDelimitedList().get(0).toStringUtf8());
        assertEquals("local-7", module.getField(2).getLengthDelimitedList().get(0).toStringUtf8());

        // Waits up to 5 seconds, because onVersion may run on another thread.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertEquals("8", version.get());
    }
}
