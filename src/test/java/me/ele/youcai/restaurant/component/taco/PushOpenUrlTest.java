/*
 * Drives one push from the app start to the opened screen inside Robolectric. The app start and a
 * hand-built TacoService put the device on the backend. A published openUrl push is then read back
 * from the notification manager, and firing its content intent must start the coupon screen. The
 * service field is shared with runUntil, which hands it every start intent the app queues for
 * TacoService, so the service must exist before the first runUntil call. All waiting goes through
 * runUntil, which idles the main looper until a condition holds instead of sleeping for fixed
 * times.
 */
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

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import me.ele.sdk.taco.service.TacoService;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.business.main.MainActivity;

/**
 * The start of a logged-in app brings the push client up (config callback -> TacoInitializer.init: sign-up, the
 * account as alias, the push service, the device id the app keeps); its socket signs in on the backend stand-in's push gateway. A push the
 * operator publishes for the account arrives over the socket, is shown as a notification, and tapping it opens its
 * link (NotificationActionReceiver -> the "openUrl" handler -> MainActivity.UrlEvent -> SchemeDispatcher).
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenUrlTest extends ShopJob {

    /**
     * Robolectric's application, assigned at the top of the test; runUntil reads the queued
     * service starts from its shadow, so it must be set before any wait.
     */
    private Application app;
    /**
     * The one TacoService instance that receives every forwarded start command; Robolectric does
     * not run started services itself, so without it the push client would never connect.
     */
    private TacoService service;

    @Test
    public void pushPublishedOnTheServerArrivesOverTheSocketAndItsTapOpensTheLink() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppInitializer2.getInstance((BaseApplication) app).init(); // the start, consent given

        // Android runs the push service the start asks for; the device registers with its account
        service = Robolectric.buildService(TacoService.class).create().get();
        // Polls the backend's device list until the logged-in account's mobile shows up as an
        // alias, meaning sign-up and alias binding have both finished.
        runUntil(() -> get("/standin/taco/devices", null).toString().contains("\"alias\":\"" + MOBILE + "\""));
        // it registers with the device id the app keeps in its preferences, where the next start reads it again
        String kept = app.getSharedPreferences("me.ele.foundation", Context.MODE_PRIVATE).getString("me.ele.foundation.device_id", null);
        // Compares against the id read back from preferences, so a device registered under a
        // freshly generated id would fail here.
        assertTrue(get("/standin/taco/devices", null).toString().contains("\"device_id\":\"" + kept + "\""));
        // The activity must exist before the tap, because the started activity is read from this
        // activity's shadow.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the user is in the app

        String link = "youcai://couponcenter";
        // The payload is a JSON string nested inside the publish body; its openUrl action with the
        // link as content is what the tap later dispatches.
        String payload = "{\"title\":\"新券到账\",\"alert\":\"满100减10 优惠券已发放\",\"action\":{\"type\":\"openUrl\",\"content\":\"" + link + "\"}}";
        // The backend answers with a JSON object whose http field carries the status, and 200
        // means the push was accepted for the alias.
        assertEquals(200, post("/standin/taco/push", null, publish(MOBILE, payload)).get("http").getAsInt());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns as soon as any notification exists; the size check below then rules out a
        // duplicate from a repeated delivery.
        runUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新券到账", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("满100减10 优惠券已发放", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

        // the user taps it: the link opens its screen
        shown.get(0).contentIntent.send();
        // A one-element array lets the lambda store what it polls so the assertions can read it
        // afterwards.
        Intent[] opened = new Intent[1];
        runUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertNotNull("the link opened nothing", opened[0]);
        assertEquals("me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity", opened[0].getComponent().getClassName());
    }

    /** Runs the main looper, and the push service for the app's requests to start it as Android does, until the condition holds. */
    private void runUntil(Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            // Each getNextStartedService call removes one queued intent, so every poll drains the
            // whole queue and each start is forwarded exactly once.
            for (Intent start = shadowOf(app).getNextStartedService(); start != null; start = shadowOf(app).getNextStartedService()) {
                // Starts for other services are consumed and dropped without running.
                if (TacoService.class.getName().equals(start.getComponent().getClassName())) {
                    service.onStartCommand(start, 0, 1);
                }
            }
            return condition.call();
        });
    }

    /**
     * Builds the publish body: the target alias, the notification title and alert (the same texts
     * the assertions expect), and the action payload carried as a string field.
     */
    private static String publish(String alias, String payload) {
        JsonObject push = new JsonObject();
        push.addProperty("alias", alias);
        push.addProperty("title", "新券到账");
        push.addProperty("alert", "满100减10 优惠券已发放");
        push.addProperty("payload", payload);
        return push.toString();
    }
}
