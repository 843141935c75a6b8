/*
 * Handles clicks on Taco notifications. The payload is parsed as JSON into a NotificationMessage,
 * and the app is launched if no activity is alive. The content is then parsed as a String URL and
 * posted as a sticky UrlEvent for MainActivity. It follows the same steps as the openUrl listener
 * in TacoInitializer, but reaches the application through UiConstants.instance.
 */
package me.ele.youcai.restaurant.component.taco;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.Gson;

import me.ele.push.NotificationMessage;
import me.ele.sdk.taco.receiver.NotificationClickReceiver;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.utils.ActivityStack;

public class YCNotificationClickReceiver
        extends NotificationClickReceiver {
    public static final String TAG = YCNotificationClickReceiver.class.getName();
    public Gson gson = new Gson();

    public YCNotificationClickReceiver() {
        InstantFixClassMap.get(17, 51);
    }

    @Override
    public boolean onReceive(String messageId, byte[] payload, String channel) {
        IncrementalChange change = InstantFixClassMap.get(17, 52);
        if (change != null) {
            // Returns true on every path, including parse failures and exceptions.
            return ((Boolean) change._access$dispatch(52, new Object[]{this, messageId, payload, channel})).booleanValue();
        }
        String json = new String(payload);
        // Logs the full payload and channel at debug level.
        Log.d(TAG, "msg: " + json + ", channel: " + channel);
        try {
            NotificationMessage message = this.gson.fromJson(json, NotificationMessage.class);
            // If UiConstants.instance is null here, the resulting exception is caught by the
            // generic handler below and true is still returned.
            ApplicationInfo applicationInfo = UiConstants.instance.getApplicationInfo();
            Intent launchIntent = UiConstants.instance.getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName);
            // Start the app first when no activity is alive
            if ((launchIntent != null) && (ActivityStack.getActivityStack().isEmpty())) {
                launchIntent.putExtra("_show_splash", 0);
                UiConstants.instance.startActivity(launchIntent);
            }
            // If this parse fails, the app may already have been started above, but no UrlEvent is
            // posted.
            String url = message.parseContent(String.class);
            EventBusUtils.postSticky(new MainActivity.UrlEvent(url));
        } catch (NotificationMessage.ActionParseException e) {
            e.printStackTrace();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
