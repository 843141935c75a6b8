/*
 * Registers a handler for "openUrl" push messages whose content is a bare URL string. The handler
 * opens that URL with an ACTION_VIEW intent from the application context, so any app that handles
 * the URI can show it.
 */
package me.ele.push.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import me.ele.foundation.Application;
import me.ele.push.MessageListener;
import me.ele.push.PushManager;
import me.ele.push.PushMessage;

public class UrlRegistrar {

    public static void register(Context context) {
        PushManager.registerNotificationHandler("openUrl", String.class, new UrlHandler());
    }

    private static class UrlHandler implements MessageListener<String> {

        @Override
        public void onMessage(PushMessage<String> message) {
            String url = message.getContent();
            Context applicationContext = Application.getApplicationContext();
            // NEW_TASK is needed because the start comes from the application context rather than
            // an activity.
            applicationContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

}
