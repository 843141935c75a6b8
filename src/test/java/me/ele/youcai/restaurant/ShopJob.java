package me.ele.youcai.restaurant;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import retrofit2.Response;
import server.BackendServer;

/**
 * Set-up shared by the shopping job tests (C1-C14): the backend stand-in on this machine, the seed account
 * logged in through the app's login API, screens opened by their youcai:// route as the app opens them.
 */
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1280dp")   // a tall phone: lists below toolbars and filter bars get room
public abstract class ShopJob {

    @Before
    public void startBackendAndLogIn() throws Exception {
        BackendServer.start(0);
        BackendServer.reset();
        System.setProperty(BackendServer.HOST_PROPERTY, BackendServer.url());
        final LoginInfo[] out = new LoginInfo[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YcApiService.createService(LoginApi.class).login(new LoginApi.LoginRequest("13800000000", "yc123456"),
                new BaseResponseCallback<LoginInfo>(host) {
                    @Override
                    public void onSuccess(LoginInfo data, Response response, int code, String msg) {
                        out[0] = data;
                    }
                });
        idleUntil(() -> out[0] != null);
        assertNotNull("login failed", out[0]);
        BaseApplication.userSession.setLoginInfo(out[0]);
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendServer.HOST_PROPERTY);
        BackendServer.stop();
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // lets frames (layout) run too
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Opens `route` (with params) from a plain activity as the app does and creates the screen it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String route, Object... params) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteRequest request = RouteRequest.create(from, route);
        for (int i = 0; i + 1 < params.length; i += 2) request.putParam((String) params[i], params[i + 1]);
        request.open();
        return (T) next(from);
    }

    /** The activity `from` (or the app) started last, created and resumed. */
    public static Activity next(Activity from) throws Exception {
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(from).getNextStartedActivity();
            if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) Thread.sleep(10);
        }
        assertNotNull("no screen started", started);
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Every text shown under `root` (what the user reads), one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
