/*
 * Posts a notification through NotificationManager and, on Android O and later, gives it a fixed
 * channel id when it has none. The Proxy and TargetClass annotations name
 * NotificationManager.notify as the call this method proxies.
 */
package me.ele.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class ChannelNotifier {
    private ChannelNotifier() {

    }
    @Proxy("notify")
    @TargetClass("android.app.NotificationManager")
    static void notifyWithChannel(NotificationManager notificationManager, int id, Notification notification) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.isEmpty(notification.getChannelId())){
            try {
                // The built Notification has no public setter for its channel, so the private
                // mChannelId field is written by reflection; if that fails, the trace is printed
                // and the notification is still posted unchanged.
                Field channelId = Notification.class.getDeclaredField("mChannelId");
                channelId.setAccessible(true);
                channelId.set(notification,"taco");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        notificationManager.notify(id,notification);
    }
}
