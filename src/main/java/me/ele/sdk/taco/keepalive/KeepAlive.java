/*
 * Promotes a service to the foreground with a notification showing the app's icon. From Android 8
 * on, the notification goes on the shared channel. With no icon set, it returns at once and the
 * service stays a background service.
 */
package me.ele.sdk.taco.keepalive;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import me.ele.sdk.taco.TacoNotifications;

/**
 * Keeps the socket service running: once the app has set a notification icon
 * (TacoNotifications.setNotificationIcon), the service runs in the foreground on the "taco"
 * channel; without one it stays a background service.
 */
public class KeepAlive {

    private static final int NOTIFICATION_ID = 0x7ac0;

    public static void attach(Service service) {
        int icon = TacoNotifications.getNotificationIcon();
        // 0 means no icon was set, so no notification is built at all.
        if (icon == 0) {
            return;
        }
        // The constructor that takes a channel exists only from API 26; older versions use the
        // plain constructor.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(service, TacoNotifications.CHANNEL_ID)
                : new Notification.Builder(service);
        builder.setSmallIcon(icon);
        try {
            // startForeground can throw in some service states; catching it keeps the service
            // running instead of crashing it.
            service.startForeground(NOTIFICATION_ID, builder.build());
        } catch (RuntimeException e) {
            // not allowed in the current state: the service stays in the background
        }
    }
}
