/*
 * Shared base for Robolectric tests that drive the app the way a user does, against the backend at
 * BackendServer.url(). Before each test it turns ButterKnife's click debouncing back on, zeroes
 * UiUtils's tap times, marks how far the backend console has been read and, unless the subclass
 * passed false, logs the seed account in through LoginApi. After each test it logs out and clears
 * ProviderScope's cached Application. The static helpers advance the main looper through idleUntil
 * or idle, so screens, taps, texts and SMS codes settle before a test reads them. Direct HTTP
 * calls all go through call, which adds the HTTP status to the parsed JSON.
 */
package me.ele.youcai.restaurant;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import butterknife.internal.DebouncingOnClickListener;
import me.ele.omniknight.ProviderScope;
import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.utils.UiUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendRule;
import server.BackendServer;

/**
 * Set-up shared by the app's job tests: the backend stand-in on this machine with the host setting pointing at it, the
 * seed account logged in through the app's login API (unless the test starts logged out), and what a user does and
 * reads: screens opened by their youcai:// route, the next screen, texts, taps, the SMS code the server printed.
 */
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1280dp")   // a tall phone: lists below toolbars and filter bars get room
public abstract class ShopJob {

    /**
     * Seed account used by logIn; subclasses that log in through the screens type MOBILE and read
     * its SMS code with smsCode.
     */
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "yc123456";

    /** Console lines before this index were printed before the current step (older SMS codes). */
    private static int consoleFrom;
    /**
     * Set once by the constructor and read only in setUpJob, where it decides whether logIn runs
     * before the test body.
     */
    private final boolean logIn;

    @Rule
    public final BackendRule backend = new BackendRule();

    protected ShopJob() {
        this(true);
    }

    /** logIn false: the test starts logged out (it logs in its own way, or not at all). */
    protected ShopJob(boolean logIn) {
        this.logIn = logIn;
    }

    /**
     * Order matters here: the tap state is reset and the console mark is taken before logIn, so
     * anything logIn causes is already in place for the test.
     */
    @Before
    public void setUpJob() throws Exception {
        // ButterKnife re-arms its click debouncing on the main looper after a tap; a test that ended right after a tap
        // (its looper is reset) leaves taps off for every later test in this sandbox
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so it is written reflectively with a null receiver.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // UiUtils keeps the last tap's time in statics, while Robolectric's clock starts again for every test: a tap
        // remembered from an earlier test could make the first tap here look rapid, and the cart would ignore it
        for (String last : new String[]{"lastRapidClickTime", "lastRepeatClickTime"}) {
            Field time = UiUtils.class.getDeclaredField(last);
            time.setAccessible(true);
            time.setLong(null, 0);
        }
        // consoleFrom is static and shared by every test in the JVM, so it is reset here;
        // otherwise smsCode could pick up a code printed during an earlier test.
        consoleFrom = BackendServer.console().size();
        if (logIn) {
            logIn();
        }
    }

    /**
     * session() looks the session up through ProviderScope, so the logout runs before the cached
     * Application below is cleared.
     */
    @After
    public void tearDownJob() throws Exception {
        // the app-wide session outlives the test in the sandbox: leave it logged out
        session().logout();
        // a new process starts with no Application cached: ProviderScope keeps the first one it finds for the
        // process, and Robolectric makes a new Application for every test in this JVM
        Field cached = ProviderScope.class.getDeclaredField("application");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** The app-wide session every screen is injected with. */
    public static UserSession session() {
        return ProviderScope.getGlobalScope().getInstance(UserSession.class);
    }

    /** Logs the seed account in with its password and keeps the answer in the session, as LoginManager does. */
    public static LoginInfo logIn() throws Exception {
        // The callback cannot assign a local variable, so the answer travels back through this
        // one-element array.
        final LoginInfo[] out = new LoginInfo[1];
        YcApiService.createService(LoginApi.class).login(new LoginApi.LoginRequest(MOBILE, PASSWORD),
                new BaseResponseCallback<LoginInfo>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(LoginInfo data, retrofit2.Response response, int code, String msg) {
                        out[0] = data;
                    }
                });
        // If the login fails, onSuccess never runs and this times out after 20 s with an
        // AssertionError, so the lines below never see a null.
        idleUntil(() -> out[0] != null);
        session().setLoginInfo(out[0]);
        session().setSelectedRid(String.valueOf(out[0].getRestaurant().getId()));   // the restaurant the server selected at login
        return out[0];
    }

    /** Runs the main looper (its clock too, so frames lay out) until the condition holds; fails after 20 s. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // The 20 s limit is wall-clock time; each pass checks the condition, advances the looper's
        // clock by 20 ms and sleeps 10 ms, so background HTTP threads get real time to answer.
        for (long end = System.currentTimeMillis() + 20_000; !done.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen or the server");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One more 20 ms after the condition holds lets work posted by that last step, such as
        // layout or binding, run before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs what is due on the main looper (ButterKnife's click debouncing re-arms there after a tap). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent `from` (or the app) starts: the next activity of `type`, passing over others; any intent when type is null. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(() -> {
            // getNextStartedActivity removes the intent from the queue, so intents that do not
            // match are dropped for good: waiting for LoginActivity after a web page was started
            // throws the web page's intent away.
            Intent i = shadowOf(from).getNextStartedActivity();   // one queue for the app and its activities
            String started = i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
            // type null accepts any intent, even one without a component; Activity.class accepts
            // any intent that names a component; any other type must match the started class name
            // exactly.
            if (i != null && (type == null || started != null && (type == Activity.class || started.equals(type.getName())))) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    public static Intent nextStarted(Activity from) throws Exception {
        return nextStarted(from, null);
    }

    /** The next activity of `type` that `from` (or the app) starts, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent started = nextStarted(from, type);
        // The class is loaded from the intent's component rather than taken from type, so
        // next(from) with Activity.class still builds the concrete screen; setup() takes it
        // through create, start and resume.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(type), started).setup().get();
    }

    public static Activity next(Activity from) throws Exception {
        return next(from, Activity.class);
    }

    /** Opens `route` (with params) from a plain activity as the app does and creates the screen it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String route, Object... params) throws Exception {
        // A bare Activity serves as the origin, so the route's own handler decides which screen
        // comes up; next(from) then builds whatever it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteRequest request = RouteRequest.create(from, route);
        // Params alternate key and value; an odd trailing param is ignored, so open(r, "a", 1,
        // "b") only puts a=1.
        for (int i = 0; i + 1 < params.length; i += 2) request.putParam((String) params[i], params[i + 1]);
        request.open();
        return (T) next(from);
    }

    /** Every text shown under `root` (what the user reads), one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so hidden
        // screens and pages add no text.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts come out depth-first in child order; empty TextViews add no blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first shown view with this id under root. */
    public static View find(View root, int id) {
        // isShown() also requires every ancestor to be visible, so a matching id on a hidden page
        // is passed over and the search goes on into later siblings.
        if (root.getId() == id && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the list's row at this position as the user does (the row shown, else the one its adapter makes). */
    public static void clickItem(AbsListView list, int position) {
        // getChildAt returns null when the position is scrolled out of view, for example position
        // 12 when rows 0 to 9 are shown; the adapter then makes a detached row for the tap.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** Puts these lines (sku id, quantity, ...) ticked into the server's cart, as another device of the account would. */
    public static void putInCart(long... skuAndQuantity) throws Exception {
        StringBuilder lines = new StringBuilder();
        // The varargs are read as pairs; putInCart(4002, 2, 4003, 1) builds two lines in one JSON
        // array, both with optType 1 and checked 1.
        for (int i = 0; i < skuAndQuantity.length; i += 2) {
            lines.append(i == 0 ? "[" : ",").append("{\"skuId\":").append(skuAndQuantity[i]).append(",\"quantity\":")
                    .append(skuAndQuantity[i + 1]).append(",\"optType\":1,\"checked\":1}");
        }
        // Goes straight to the server with the session token, not through the app, so a screen
        // only sees these lines once it loads the cart again.
        post("/cart", session().getToken(), lines.append("]").toString());
    }

    /** The seed account puts 2 of sku 4002 (绿野农场) in its cart and places them as an online-paid order, left unpaid; returns the order answer. */
    public static JsonObject placeUnpaidOrder() throws Exception {
        putInCart(4002, 2);
        // Depends on logIn having set the token; putInCart runs first so the ordered sku is
        // already in the server's cart.
        return post("/order", session().getToken(), "{\"stores\":[{\"supplierId\":2001,\"payMethod\":1,\"items\":[{\"skuId\":4002,\"quantity\":2}]}]}").getAsJsonObject("data");
    }

    /** A user's tap; ButterKnife re-arms its click debouncing on the main looper right after. */
    public static void click(View view) {
        assertNotNull("nothing to click", view);
        view.performClick();
        // Idling after the tap also runs whatever the click posted to the main looper.
        idle();
    }

    /** The row a list shows at this position, created and bound by the list's adapter as when it scrolls into view. */
    @SuppressWarnings("unchecked")
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made and bound directly through the adapter and is never attached to the
        // list, so the list's own children stay as they were.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Lays a view tree out on a phone-sized screen (lists bind their rows on layout). */
    public static void layOut(View root) {
        // EXACTLY specs force the tree to 1080 by 1920 pixels, whatever its layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The SMS code the server printed for this mobile since the last code read, waiting for it. */
    public static String smsCode(String mobile) throws Exception {
        // The mobile is placed into the pattern as it is; a run of digits is enough to match.
        Pattern sms = Pattern.compile("SMS code for " + mobile + ": (\\d+)");
        final String[] code = new String[1];
        idleUntil(() -> {
            List<String> lines = BackendServer.console();
            // Only lines printed since the last code read are scanned; if several codes arrived,
            // the loop keeps the last one and moves consoleFrom past it, so the next call waits
            // for a newer code.
            for (int i = consoleFrom; i < lines.size(); i++) {
                Matcher m = sms.matcher(lines.get(i));
                if (m.find()) {
                    code[0] = m.group(1);
                    consoleFrom = i + 1;
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** GET on the backend with the given token; returns the whole answer {code,msg,data} with its HTTP status as "http". */
    public static JsonObject get(String path, String token) throws Exception {
        return call("GET", path, token, null);
    }

    /** POST of a JSON body on the backend with the given token. */
    public static JsonObject post(String path, String token, String json) throws Exception {
        return call("POST", path, token, json);
    }

    /** PATCH of a JSON body on the backend with the given token. */
    public static JsonObject patch(String path, String token, String json) throws Exception {
        return call("PATCH", path, token, json);
    }

    private static JsonObject call(String method, String path, String token, String json) throws Exception {
        // A null token is sent as an empty x-token header rather than leaving the header out.
        Request request = new Request.Builder().url(BackendServer.url() + path).header("x-token", token == null ? "" : token)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response and its body; a fresh OkHttpClient is made for
        // every call.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // A body that is not a JSON object throws here, so every backend answer must be an
            // object.
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // The status is added as "http" after parsing, overwriting any field of that name the
            // server sent.
            o.addProperty("http", r.code());
            return o;
        }
    }

    /** The order's status as the server stores it (11 unpaid, 12 paid, 50 received, -1 cancelled). */
    public static int status(String orderId) throws Exception {
        // Reads data.status from the restaurant's order endpoint using the logged-in session's
        // token.
        return get("/order/restaurant/" + orderId, session().getToken()).getAsJsonObject("data").get("status").getAsInt();
    }
}
