/*
 * Lancet proxies for both NotificationManager.notify overloads. On Android 8.0 (API 26) and later,
 * a notification with an empty channel id gets the channel id "taco" before the original notify
 * runs. The id is written into the private mChannelId field by reflection. If that field is
 * missing or inaccessible, the stack trace is printed and the notification is posted unchanged.
 */
package me.ele.mt.taco.a;

import android.app.Notification;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class NotificationHook {

    @Proxy("notify")
    @TargetClass("android.app.NotificationManager")
    public void proxyNotify(int id, Notification notification) {

        // getChannelId exists only from API 26, so the version check must come first; a null
        // notification throws here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                TextUtils.isEmpty(notification.getChannelId())) {

            try {
                Field channelIdField = Notification.class.getDeclaredField("mChannelId");
                channelIdField.setAccessible(true);
                channelIdField.set(notification, "taco");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Origin.callVoid passes the same arguments on to the real notify call.
        Origin.callVoid();
    }

    @Proxy("notify")
    @TargetClass("android.app.NotificationManager")
    public void proxyNotifyWithTag(String tag, int id, Notification notification) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                TextUtils.isEmpty(notification.getChannelId())) {

            try {
                Field channelIdField = Notification.class.getDeclaredField("mChannelId");
                channelIdField.setAccessible(true);
                channelIdField.set(notification, "taco");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        Origin.callVoid();
    }
}
