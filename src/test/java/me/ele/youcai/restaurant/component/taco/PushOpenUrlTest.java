package me.ele.youcai.restaurant.component.taco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import me.ele.mt.taco.Taco;
import me.ele.sdk.taco.receiver.TacoMessageReceiver;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.bu.user.login.LoginManager;
import me.ele.youcai.restaurant.business.main.MainActivity;
import payload.Payload;
import server.BackendServer;

/**
 * A4: the app (BaseApplication, its config callback -> AppInitializer2.initTaco ->
 * TacoInitializer.registerOpenUrlHandler) logs in (LoginManager -> TacoInitializer.init: the push
 * client signs up and binds the account); a push for the account arrives on the push socket, is
 * shown as a notification (once, however often it arrives; not for another account), and tapping it opens its
 * link (NotificationActionReceiver -> the "openUrl" handler -> MainActivity.UrlEvent -> SchemeDispatcher).
 * The Application is named here until the manifest names it (android:name, app part).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushOpenUrlTest {

    static final String MOBILE = "13800000000";
    static final String PASSWORD = "yc123456";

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

    @Test
    public void pushNotificationOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);

        // what the config callback of the start runs (InitCallback.onStatus -> DelayedInitTask -> runTaco -> initTaco:
        // TacoInitializer.registerOpenUrlHandler, then init, which waits for a login)
        AppInitializer2.runTaco(AppInitializer2.getInstance((BaseApplication) app));

        // log in as the login screen does (LoginManager with the app's session; password login)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager loginManager = new LoginManager();
        loginManager.userManager = BaseApplication.userSession;
        loginManager.login(host, false, MOBILE, PASSWORD, null);

        // the push client signed up and is addressed by the account
        for (int i = 0; i < 500 && Taco.getInstance().getToken().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("push client never signed up", !Taco.getInstance().getToken().isEmpty());
        // LoginManager opened the main screen
        Intent toMain = shadowOf(host).getNextStartedActivity();
        assertNotNull("login opened nothing", toMain);
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).create().start().get();

        // a notification for the account arrives on the push socket (what the gateway's NOTIFICATION_NOTIFY carries)
        String link = "youcai://couponcenter";
        String json = "{\"title\":\"新券到账\",\"alert\":\"满100减10 优惠券已发放\","
                + "\"action\":{\"type\":\"openUrl\",\"content\":\"" + link + "\"}}";
        byte[] push = notification("push-1", MOBILE, json);
        TacoMessageReceiver.dispatch(true, push);
        // rules the job rests on: a message arriving again (socket and poll) is shown once; one for another account is dropped
        TacoMessageReceiver.dispatch(true, push);
        TacoMessageReceiver.dispatch(true, notification("push-2", "13900000000", json));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getAllNotifications();
            Thread.sleep(20);
        }
        assertEquals(1, shown.size());
        assertEquals("新券到账", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // the user taps it: the link opens its screen
        shown.get(0).contentIntent.send();
        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(main).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("the link opened nothing", opened);
        assertEquals("me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity", opened.getComponent().getClassName());
    }

    private static byte[] notification(String id, String alias, String json) {
        return Payload.Notification.newBuilder().setId(id).setTitle("新券到账").setAlert("满100减10 优惠券已发放").setTopic("")
                .setPayload(ByteString.copyFromUtf8(json))
                .setMeta(Payload.Meta.newBuilder().setMsgType(Payload.MsgType.ALIAS_MSG).setAlias(alias))
                .build().toByteArray();
    }
}
