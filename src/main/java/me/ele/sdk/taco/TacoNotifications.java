/*
 * Keeps the notification icon chosen by the host app in a static field. On API 26 and above it
 * also creates a single high-importance channel whose id, name and description are all CHANNEL_ID.
 * setNotificationIcon validates the id before storing it, and getNotificationIcon returns whatever
 * was last stored.
 */
package me.ele.sdk.taco;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DrawableRes;

import me.ele.foundation.Application;
import me.ele.mt.taco.b.TacoLogger;

/**
 * 通知栏相关操作
 * 主要就是配置通知的 icon
 */
public class TacoNotifications {

    public static final String CHANNEL_ID = "taco";
    private static int notificationIconRes;

    /**
     * api >= 26 为了Notification 使用而创建渠道
     */
    static void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) Application.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            // Returns early when the channel already exists, so repeated calls leave the existing
            // channel as it is.
            if (manager.getNotificationChannel(CHANNEL_ID) != null) {
                return;
            }
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(CHANNEL_ID);
            manager.createNotificationChannel(channel);
        }
    }

    public static boolean setNotificationIcon(@DrawableRes int res) {
        try {
            // Used only as an existence check: an unknown id throws NotFoundException, which sends
            // the method to the failure branch and leaves the icon at zero.
            Application.getApplicationContext().getResources().getResourceEntryName(res);
            notificationIconRes = res;
            return true;
        } catch (Resources.NotFoundException ignored) {
            notificationIconRes = 0;
            TacoLogger.error("error ill notificationIconRes ");
            return false;
        }
    }

    public static int getNotificationIcon() {
        return notificationIconRes;
    }
}
