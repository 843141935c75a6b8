/*
 * Handles "openActivity" push messages by loading the class named in the payload and starting it
 * as an activity from the application context, copying any extras from the payload into the
 * intent. register must run first, so that PushManager sends messages of that type, with content
 * typed as OpenActivityMessage, to the private handler.
 */
package me.ele.push.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

import me.ele.foundation.Application;
import me.ele.foundation.FrameworkApp;
import me.ele.push.MessageListener;
import me.ele.push.PushManager;
import me.ele.push.PushMessage;
import me.ele.gandalf.framework.FrameworkTracker;

public class OpenActivityMessage {

    @SerializedName("activityName")
    public String activityName;

    @SerializedName("extras")
    public Bundle extras;

    public static void register(Context context) {
        PushManager.registerNotificationHandler("openActivity", OpenActivityMessage.class,
                new OpenActivityHandler());
    }

    private static class OpenActivityHandler implements MessageListener<OpenActivityMessage> {
        @Override
        public void onMessage(PushMessage<OpenActivityMessage> message) {
            Context context = Application.getApplicationContext();
            OpenActivityMessage content = message.getContent();
            try {
                Class<?> claz = Class.forName(content.activityName);
                // FLAG_ACTIVITY_NEW_TASK is required because the application context is not an
                // activity, and Android refuses such starts without it.
                Intent intent = new Intent(context, claz).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (content.extras != null) {
                    intent.putExtras(content.extras);
                }
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                // An unknown class name is only reported to the tracker, so no activity starts and
                // nothing is rethrown.
                FrameworkTracker.exception(FrameworkApp.PUSH, e.getLocalizedMessage());
            }
        }
    }

}
