package me.ele.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A notification push with an "openUrl" action becomes a system notification; tapping it hands
 * the URL to the handler registered for "openUrl" (what TacoInitializer.registerOpenUrlHandler
 * registers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationHandlerTest {

    @Test
    public void tappedNotificationHandsItsUrlToTheRegisteredHandler() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final AtomicReference<String> opened = new AtomicReference<>();
        PushManager2.registerNotificationHandler("openUrl", String.class, new MessageListener<String>() {
            @Override
            public void onMessage(PushMessage<String> message) {
                opened.set(message.getContent());
            }
        });
        String payload = "{\"title\":\"订单已发货\",\"alert\":\"您的订单 1001 已发货\","
                + "\"action\":{\"type\":\"openUrl\",\"content\":\"youcai://order/detail?order_id=1001\"}}";
        NotificationMessage message = new Gson().fromJson(payload, NotificationMessage.class);

        new NotificationHandler(app).send(new PushMessage<>("openUrl", message));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("订单已发货", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单 1001 已发货", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        assertNotNull(notification.contentIntent);
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();

        assertEquals("youcai://order/detail?order_id=1001", opened.get());
    }
}
