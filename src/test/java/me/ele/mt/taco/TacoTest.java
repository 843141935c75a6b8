package me.ele.mt.taco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.mt.taco.internal.TacoEnv;
import me.ele.sdk.taco.receiver.TacoMessageReceiver;
import payload.Payload;
import server.BackendServer;

/**
 * The push client as the app starts it (TacoInitializer: account, then init): it signs up with the
 * push server and binds the account as its alias; a notification the socket reads for that alias
 * reaches the app's receiver callback once, however often it arrives; one for another account is
 * dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TacoTest {

    private static final String ACCOUNT = "13800000000";

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        BackendServer.reset();
        System.setProperty("youcai.api.host", BackendServer.url());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty("youcai.api.host");
    }

    @Test
    public void aliasMessagesReachTheReceiverOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Taco.setEnabled(true);
        Taco.setAccount(ACCOUNT);
        Taco.init(app, TacoEnv.RELEASE, "yc-app-key", "yc-app-secret", false);
        final List<String> received = new CopyOnWriteArrayList<>();
        Taco.getInstance().setPushListener(new ReceiverCallback() {
            @Override
            public void onReceive(String messageId, byte[] payload, String channel) {
                received.add(messageId + "|" + new String(payload, StandardCharsets.UTF_8) + "|" + channel);
            }
        });
        // the app is in the foreground (socket notifications wait while it is in the background)
        Robolectric.buildActivity(Activity.class).setup();

        JsonObject device = null;
        for (int i = 0; i < 200 && device == null; i++) {
            ShadowLooper.idleMainLooper();
            for (java.util.Map.Entry<String, JsonElement> e : devices().entrySet()) {
                JsonObject d = e.getValue().getAsJsonObject();
                if (d.has("alias") && ACCOUNT.equals(d.get("alias").getAsString())) {
                    device = d;
                }
            }
            Thread.sleep(50);
        }
        assertTrue("the account never became the alias on the push server", device != null);
        assertEquals("yc-app-key", device.get("app_key").getAsString());

        byte[] mine = notification("m-1", ACCOUNT, "{\"title\":\"订单已发货\"}");
        TacoMessageReceiver.dispatch(true, mine);
        TacoMessageReceiver.dispatch(true, mine);
        TacoMessageReceiver.dispatch(true, notification("m-2", "13900000000", "{\"title\":\"other\"}"));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertEquals(1, received.size());
        assertEquals("m-1|{\"title\":\"订单已发货\"}|taco-socket", received.get(0));
        assertFalse(Taco.getInstance().getToken().isEmpty());
    }

    private static byte[] notification(String id, String alias, String json) {
        return Payload.Notification.newBuilder()
                .setId(id)
                .setTitle("")
                .setAlert("")
                .setTopic("")
                .setPayload(ByteString.copyFromUtf8(json))
                .setMeta(Payload.Meta.newBuilder().setMsgType(Payload.MsgType.ALIAS_MSG).setAlias(alias))
                .build()
                .toByteArray();
    }

    private static JsonObject devices() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.url() + "/standin/taco/devices").openConnection();
        try (InputStream in = c.getInputStream()) {
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
        }
    }
}
