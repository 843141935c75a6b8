package me.ele.youcai.restaurant.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.http.api.RestaurantApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.model.Restaurant;
import retrofit2.Response;
import server.BackendServer;

/** E8: the API client against the backend stand-in: token, errors from the server, expired login. */
@RunWith(RobolectricTestRunner.class)
public class YcApiServiceTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(0);
        BackendServer.reset();
        System.setProperty(BackendServer.HOST_PROPERTY, BackendServer.url());
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendServer.HOST_PROPERTY);
        BackendServer.stop();
    }

    static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void passwordLoginGivesTokenAndServerErrorsReachTheCaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final AtomicReference<String> refused = new AtomicReference<>();
        YcApiService.createService(LoginApi.class).login(new LoginApi.LoginRequest("13800000000", "wrong-pass1"),
                new BaseResponseCallback<LoginInfo>(activity) {
                    @Override
                    public void onFailureHttpError(Response httpResponse, int code, String msg) {
                        super.onFailureHttpError(httpResponse, code, msg);
                        refused.set(code + " " + msg);
                    }
                });
        waitFor(refused);
        assertNotNull("wrong password not refused", refused.get());
        assertTrue(refused.get().startsWith("400 "));
        assertEquals(refused.get().substring(4), ShadowToast.getTextOfLatestToast());

        final AtomicReference<LoginInfo> login = new AtomicReference<>();
        YcApiService.createService(LoginApi.class).login(new LoginApi.LoginRequest("13800000000", "yc123456"),
                new BaseResponseCallback<LoginInfo>(activity) {
                    @Override
                    public void onSuccess(LoginInfo data, Response response, int code, String msg) {
                        login.set(data);
                    }
                });
        waitFor(login);
        assertNotNull("password login failed", login.get());
        assertTrue(login.get().getToken().length() > 0);
    }

    @Test
    public void accountCallWithoutLoginOpensLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YcApiService.createService(RestaurantApi.class).getRestaurant(new BaseResponseCallback<Restaurant>(activity) {
        });
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) Thread.sleep(10);
        }
        assertNotNull("401 did not open the login screen", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
