package me.ele.youcai.restaurant.bu.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.atomic.AtomicReference;

import butterknife.internal.DebouncingOnClickListener;
import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/** Set-up shared by the account tests: the backend stand-in, a logged-in seed account, waiting, and reading what the server holds. */
public final class AccountTestSupport {

    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "yc123456";

    private AccountTestSupport() {
    }

    /** Console lines before this index were printed before the current step (older SMS codes). */
    private static int consoleFrom;

    public static void startBackend() throws Exception {
        // ButterKnife re-arms its click debouncing on the main looper after a tap; a test class that ended right after
        // a tap (its looper is reset) leaves taps off for every later test in this sandbox
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        BackendServer.start(0);
        BackendServer.reset();
        consoleFrom = BackendServer.console().size();
        System.setProperty(BackendServer.HOST_PROPERTY, BackendServer.url());
    }

    public static void stopBackend() {
        // the app-wide session outlives the test in the sandbox: leave it logged out for the next test class
        session().logout();
        System.clearProperty(BackendServer.HOST_PROPERTY);
        BackendServer.stop();
    }

    /** The app-wide session every screen is injected with. */
    public static UserSession session() {
        return ProviderScope.getGlobalScope().getInstance(UserSession.class);
    }

    /** Logs the seed account in with its password and keeps the answer in the session, as LoginManager does. */
    public static LoginInfo logIn() throws Exception {
        final AtomicReference<LoginInfo> info = new AtomicReference<>();
        YcApiService.createService(LoginApi.class).login(new LoginApi.LoginRequest(MOBILE, PASSWORD),
                new BaseResponseCallback<LoginInfo>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(LoginInfo data, retrofit2.Response response, int code, String msg) {
                        info.set(data);
                    }
                });
        waitUntil(() -> info.get() != null);
        session().setLoginInfo(info.get());
        // the app-wide session outlives a test in the sandbox: start from the restaurant the server selected at login
        session().setSelectedRid(String.valueOf(info.get().getRestaurant().getId()));
        return info.get();
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on the main looper (ButterKnife's click debouncing re-arms there between two taps). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given activity (or the application) started, waiting for it. */
    public static Intent nextStarted(final Activity from) throws Exception {
        final AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i == null) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (i != null) {
                next.set(i);
            }
            return next.get() != null;
        });
        assertNotNull("nothing was started", next.get());
        return next.get();
    }

    /** The row a list shows at this position, created and bound by the list's adapter as when it scrolls into view. */
    @SuppressWarnings("unchecked")
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Lays a view tree out on a phone-sized screen (lists bind their rows on layout). */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The SMS code the server printed for this mobile since the last code read, waiting for it. */
    public static String smsCode(final String mobile) throws Exception {
        waitUntil(() -> newSmsLine(mobile) >= 0);
        int line = newSmsLine(mobile);
        assertNotNull("no SMS code sent to " + mobile, line >= 0 ? "" : null);
        Matcher m = SMS.matcher(BackendServer.console().get(line));
        m.find();
        consoleFrom = line + 1;
        return m.group(1);
    }

    private static final Pattern SMS = Pattern.compile("SMS code for \\d+: (\\d+)");

    private static int newSmsLine(String mobile) {
        List<String> lines = BackendServer.console();
        for (int i = lines.size() - 1; i >= consoleFrom; i--) {
            if (lines.get(i).contains("SMS code for " + mobile + ":")) {
                return i;
            }
        }
        return -1;
    }

    /** GET on the backend with the given token; returns the whole answer {code,msg,data}. */
    public static JsonObject get(String path, String token) throws Exception {
        return call(new Request.Builder().url(BackendServer.url() + path).header("x-token", token == null ? "" : token).build());
    }

    /** POST of a JSON body on the backend with the given token. */
    public static JsonObject post(String path, String token, String json) throws Exception {
        return call(new Request.Builder().url(BackendServer.url() + path).header("x-token", token == null ? "" : token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    /** PATCH of a JSON body on the backend with the given token. */
    public static JsonObject patch(String path, String token, String json) throws Exception {
        return call(new Request.Builder().url(BackendServer.url() + path).header("x-token", token == null ? "" : token)
                .patch(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    private static JsonObject call(Request request) throws Exception {
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            JsonElement e = JsonParser.parseString(r.body().string());
            JsonObject o = e.getAsJsonObject();
            o.addProperty("http", r.code());
            return o;
        }
    }
}
