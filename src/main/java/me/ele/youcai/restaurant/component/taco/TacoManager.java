/*
 * Receives raw Taco messages as a ReceiverCallback. Each payload is parsed as JSON into a
 * NotificationMessage, wrapped as an openUrl PushMessage and handed to TacoPushListener, a
 * NotificationHandler subclass. A NotificationEvent for the user center is posted when each
 * message arrives, before parsing. TacoPushListener posts another one after each send.
 */
package me.ele.youcai.restaurant.component.taco;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import me.ele.common.Debuger;
import me.ele.mt.taco.ReceiverCallback;
import me.ele.push.NotificationHandler;
import me.ele.push.NotificationMessage;
import me.ele.push.PushMessage;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.bu.user.UserCenterFragment;

public class TacoManager
        implements ReceiverCallback {
    public static String TAG = "AppTacoManager";
    public Gson gson;
    public TacoPushListener pushListener;

    public TacoManager(Context context) {
        InstantFixClassMap.get(18, 54);
        this.gson = new Gson();
        // The handler keeps the context given here; TacoInitializer passes the application
        // context.
        this.pushListener = new TacoPushListener(context);
    }

    @Override
    public void onReceive(@NonNull String messageId, @NonNull byte[] payload, @NonNull String channel) {
        IncrementalChange change = InstantFixClassMap.get(18, 55);
        if (change != null) {
            change._access$dispatch(55, new Object[]{this, messageId, payload, channel});
            return;
        }
        // Posted before parsing, so it fires even for payloads that fail to parse.
        EventBusUtils.post(new UserCenterFragment.NotificationEvent());
        // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
        String json = new String(payload);
        try {
            // A malformed payload throws JsonSyntaxException, which is logged and the message
            // dropped. Any other failure, including one from send, is logged as well, so nothing
            // propagates back to the client.
            NotificationMessage message = this.gson.fromJson(json, NotificationMessage.class);
            PushMessage pushMessage = new PushMessage("openUrl", message);
            this.pushListener.send(pushMessage);
        } catch (JsonSyntaxException e) {
            Debuger.debug(TAG, "parse json failure", e);
            return;
        } catch (Exception e) {
            Debuger.debug(TAG, "Exception", e);
        }
    }

    /**
     * Runs the base handler's send first and then posts a NotificationEvent, so the user center
     * hears of each message that is sent.
     */
    public static class TacoPushListener
            extends NotificationHandler {
        public TacoPushListener(Context context) {
            super(context);
            InstantFixClassMap.get(12, 36);
        }

        @Override
        public void send(PushMessage<NotificationMessage> pushMessage) {
            IncrementalChange change = InstantFixClassMap.get(12, 37);
            if (change != null) {
                change._access$dispatch(37, new Object[]{this, pushMessage});
                return;
            }
            super.send(pushMessage);
            EventBusUtils.post(new UserCenterFragment.NotificationEvent());
        }
    }
}
