package me.ele.youcai.restaurant.bu.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/** Shared steps of the cart/order job tests: the backend stand-in, the seed account's login, waiting and moving between screens. */
public final class OrderJobs {

    private OrderJobs() {
    }

    public static void startBackend() throws Exception {
        // A new process would start with no Application cached: ProviderScope keeps the first one it
        // finds for the process, and Robolectric makes a new Application for every test in this JVM.
        java.lang.reflect.Field cached = ProviderScope.class.getDeclaredField("application");
        cached.setAccessible(true);
        cached.set(null, RuntimeEnvironment.getApplication());
        BackendServer.start(0);
        BackendServer.reset();
        System.setProperty(BackendServer.HOST_PROPERTY, BackendServer.url());
    }

    public static void stopBackend() {
        System.clearProperty(BackendServer.HOST_PROPERTY);
        BackendServer.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** Logs the seed account (13800000000) in through the app's login API and stores the session, as the login screen does. */
    public static UserSession login(Activity host) throws Exception {
        final LoginInfo[] out = new LoginInfo[1];
        YcApiService.createService(LoginApi.class).login(new LoginApi.LoginRequest("13800000000", "yc123456"),
                new BaseResponseCallback<LoginInfo>(host) {
                    @Override
                    public void onSuccess(LoginInfo data, retrofit2.Response response, int code, String msg) {
                        out[0] = data;
                    }
                });
        idleUntil("login", () -> out[0] != null);
        UserSession session = ProviderScope.getApplicationScope(UiConstants.instance).getInstance(UserSession.class);
        session.setLoginInfo(out[0]);
        return session;
    }

    /** Calls the backend stand-in as the seed account (set-up and checks of server state); returns the answer's data. */
    public static JsonElement backend(String method, String path, String json) throws Exception {
        UserSession session = ProviderScope.getApplicationScope(UiConstants.instance).getInstance(UserSession.class);
        Request.Builder b = new Request.Builder().url(BackendServer.url() + path);
        if (session.getLoginInfo() != null) {
            b.header("x-token", session.getToken2());
        }
        b.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonElement body = JsonParser.parseString(r.body().string());
            return body.isJsonObject() && body.getAsJsonObject().has("data") ? body.getAsJsonObject().get("data") : body;
        }
    }

    /** Waits until `from` (or the app) starts an activity of the class, then creates and shows it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent started = nextIntent(from, expected);
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    public static Intent nextIntent(Activity from, Class<? extends Activity> expected) throws Exception {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(from).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("did not reach " + expected.getSimpleName());
    }

    /** The first shown view with this id under root. */
    public static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View view) {
        assertNotNull("nothing to click", view);
        view.performClick();
        idle();
    }
}
