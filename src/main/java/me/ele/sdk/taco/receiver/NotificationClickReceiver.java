/*
 * Turns the click broadcast of a push notification into a call of the abstract onReceive with the
 * message id, payload bytes and channel. The subclass decides whether it handles the click, and
 * the app is launched whenever it does not.
 */
package me.ele.sdk.taco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.ele.mt.taco.b.AppUtils;

/**
 * Receives the click broadcast of a push notification ("me.ele.mt.taco.notification.click",
 * extras notification_id, extra_data, extra_channel) and hands the message to the app. When the
 * app does not handle it, the app is launched.
 */
public abstract class NotificationClickReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICK = "me.ele.mt.taco.notification.click";
    public static final String EXTRA_ID = "notification_id";
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_CHANNEL = "extra_channel";

    /**
     * final, so a subclass cannot bypass the action check or the launch fallback.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored; only an exact match of ACTION_CLICK goes
        // on.
        if (intent == null || !ACTION_CLICK.equals(intent.getAction())) {
            return;
        }
        String messageId = intent.getStringExtra(EXTRA_ID);
        byte[] payload = intent.getByteArrayExtra(EXTRA_DATA);
        String channel = intent.getStringExtra(EXTRA_CHANNEL);
        // A missing payload skips the subclass and just launches the app, while the id and channel
        // may still reach the subclass as null.
        if (payload == null || !onReceive(messageId, payload, channel)) {
            AppUtils.launchApp(context);
        }
    }

    /**
     * @return true when the click was handled, false to just open the app
     */
    public abstract boolean onReceive(String messageId, byte[] payload, String channel);
}
