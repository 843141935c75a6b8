/*
 * Exercises the app's Retrofit client YcApiService against the backend through
 * BaseResponseCallback. It covers a rejected and then an accepted password login, an account call
 * with no session, and the HTTP-DNS switch taking effect after the clients are rebuilt. Calls are
 * asynchronous, so each test polls with idleUntil until its callback has filled an AtomicReference
 * or an activity has been started.
 */
package me.ele.youcai.restaurant.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.ele.wp.watercube.httpdns.HttpDnsResolver;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.http.api.RestaurantApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.model.Restaurant;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import server.BackendServer;

/** The API client against the backend stand-in: token, errors from the server, expired login, HTTP-DNS. */
@RunWith(RobolectricTestRunner.class)
public class YcApiServiceTest extends ShopJob {

    /**
     * Passes false to ShopJob; accountCallWithoutLoginOpensLogin needs its call to go out without
     * a logged-in token, and only the HTTP-DNS test logs in, explicitly through logIn.
     */
    public YcApiServiceTest() {
        super(false);
    }

    @Test
    public void passwordLoginGivesTokenAndServerErrorsReachTheCaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Set only by the error callback, so it stays null if the wrong password is accepted, and
        // the wait then ends in the assertNotNull message.
        final AtomicReference<String> refused = new AtomicReference<>();
        YcApiService.createService(LoginApi.class).login(new LoginApi.LoginRequest("13800000000", "wrong-pass1"),
                new BaseResponseCallback<LoginInfo>(activity) {
                    @Override
                    public void onFailureHttpError(Response httpResponse, int code, String msg) {
                        // Runs the base handling first so its toast is shown; the assertion below
                        // compares that toast with the server's message.
                        super.onFailureHttpError(httpResponse, code, msg);
                        refused.set(code + " " + msg);
                    }
                });
        idleUntil(() -> refused.get() != null);
        assertNotNull("wrong password not refused", refused.get());
        assertTrue(refused.get().startsWith("400 "));
        // The stored text is code, a space, then the message, so for a 400 the message starts at
        // index 4; for example "400 x" leaves "x", which the toast must show exactly.
        assertEquals(refused.get().substring(4), ShadowToast.getTextOfLatestToast());

        final AtomicReference<LoginInfo> login = new AtomicReference<>();
        YcApiService.createService(LoginApi.class).login(new LoginApi.LoginRequest("13800000000", "yc123456"),
                new BaseResponseCallback<LoginInfo>(activity) {
                    @Override
                    public void onSuccess(LoginInfo data, Response response, int code, String msg) {
                        login.set(data);
                    }
                });
        // Only onSuccess is overridden here, so a failed login leaves the reference null and the
        // assertion below reports it.
        idleUntil(() -> login.get() != null);
        assertNotNull("password login failed", login.get());
        assertTrue(login.get().getToken().length() > 0);
    }

    @Test
    public void accountCallWithoutLoginOpensLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The anonymous callback overrides nothing, so the reaction to the 401 comes entirely from
        // BaseResponseCallback's defaults.
        YcApiService.createService(RestaurantApi.class).getRestaurant(new BaseResponseCallback<Restaurant>(activity) {
        });
        Intent started = nextStarted(activity);
        assertNotNull("401 did not open the login screen", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    /** With the remote switch use_water_cube on, the API client resolves its host by name through the app's HTTP-DNS resolver. */
    @Test
    public void httpDnsSwitchResolvesTheApiHostThroughTheAppsResolver() throws Exception {
        // Publishes the remote config for this device's appKey before the start, so the config the
        // start fetches already has the switch on.
        post("/standin/config", null, "{\"appKey\":\"" + AppSettings.deviceId + "\",\"configs\":{\"me.ele.youcai.restaurant:use_water_cube\":1}}");
        AppInitializer2.getInstance((BaseApplication) RuntimeEnvironment.getApplication()).init(); // the start fetches the config
        // The config fetch is asynchronous; waiting until AppSettings holds 1 ensures the switch
        // is stored before the clients are rebuilt below.
        idleUntil(() -> AppSettings.getInt("use_water_cube", 0) == 1);
        // Names the API host as localhost, so the client has to resolve the name through its DNS
        // instead of being handed a fixed address.
        System.setProperty(BackendServer.HOST_PROPERTY, "http://localhost:" + BackendServer.port());

        assertTrue(logIn().getToken().length() > 0);
        // refreshClients rebuilds the clients so they pick up the switch; the call factory of the
        // rebuilt Retrofit is the OkHttpClient whose dns() is compared by identity.
        OkHttpClient client = (OkHttpClient) YcApiService.refreshClients().getRetrofit().callFactory();
        assertSame(HttpDnsResolver.getInstance(RuntimeEnvironment.getApplication()), client.dns());
    }
}
