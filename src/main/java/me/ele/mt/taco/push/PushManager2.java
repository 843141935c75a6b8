/*
 * Connects one PushChannel to the app: the constructor attaches the channel unless push is
 * globally disabled, public methods forward alias binding and on/off requests to it, and the
 * channel calls back here with messages, client ids, alias resends and retries. Messages arrive as
 * JSON text, bytes or a JSONObject carrying id, topic and a Base64 payload; decodeMessage turns
 * the payload into bytes for onMessageDecoded, while the static handleRawMessage does the same and
 * sends a click broadcast instead. onClientIdReady, onAliasSent and onMessageDecoded are empty
 * hooks for subclasses. The disabled, ready and pushEnabled flags are static and shared by every
 * instance.
 */
package me.ele.mt.taco.push;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;

import me.ele.foundation.Application;
import me.ele.mt.taco.b.AnswersTracker;
import me.ele.mt.taco.b.TacoLogger;

import org.json.JSONObject;

public class PushManager2 implements PushChannelCallback {

    private static final String TAG = "PushManager";
    /**
     * When true, attaching and turning the channel on or off are skipped.
     */
    public static boolean disabled = false;
    public static boolean pushEnabled = false;
    private final Context context;
    private PushChannel channel;
    /**
     * isReady needs both this flag and pushEnabled; once both hold, onChannelRetry does nothing.
     */
    public static boolean ready = false;


    /**
     * 消息和注册回调。
     */
    public interface MessageListener {
        /**
         * 消息回调
         *
         * @param notificationId 消息id
         * @param topic          消息主题
         * @param data           消息数据
         */
        void onMessage(String notificationId, String topic, byte[] data);

        /**
         * 注册回调
         *
         * @param clientId 注册的clientId
         */
        void onRegistered(String clientId);
    }

    public static void setDisabled(boolean disabled) {
        PushManager2.disabled = disabled;
    }

    public static void setReady(boolean ready) {
        PushManager2.ready = ready;
    }

    public static boolean isReady() {
        return ready && pushEnabled;
    }

    public static void setPushEnabled(boolean enabled) {
        PushManager2.pushEnabled = enabled;
    }

    public static boolean isPushEnabled() {
        return pushEnabled;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void prepare() {
    }

    public PushManager2(@NonNull Context context, PushChannel channel) {
        this.context = context;
        // The channel must be non-null unless push is disabled, because attach is called on it
        // directly.
        setChannel(channel);
    }

    public void setChannel(PushChannel eventChannel) {
        this.channel = eventChannel;
        // When disabled the channel is still stored, so bindAlias, getChannelId and availability
        // checks keep working against it, but it is not attached here.
        if (isDisabled()) {
            return;
        }
        channel.attach(context, this);
    }

    public void bindAlias(String token) {
        channel.bindAlias(Application.getApplicationContext(), token);
    }

    public boolean isChannelAvailable() {
        return channel.isAvailable();
    }

    public int getChannelId() {
        return channel.getChannelId();
    }

    public void enablePush() {
        if (isDisabled()) {
            return;
        }
        channel.turnOn(context);
    }

    public void disablePush() {
        if (isDisabled()) {
            return;
        }
        channel.turnOff(context);
    }

    @Override
    public void onChannelRetry(PushChannel channel) {
        // turnOff runs only when push is not disabled and not both ready and pushEnabled. For
        // example, ready true with pushEnabled false still turns the channel off. It acts on the
        // channel that asked, not on the field.
        if (isDisabled() || isReady()) {
            return;
        }

        channel.turnOff(context);
    }

    /**
     * Parses the same way as decodeMessage, but sends the result as a click broadcast instead of
     * calling a hook; channel is only a name placed in the intent. A null jObj reaches getClass
     * and ends in the catch.
     */
    public static void handleRawMessage(Context context, String channel, Object jObj) {
        JSONObject json = null;
        try {
            if (jObj instanceof String) {
                json = new JSONObject((String)jObj);
            } else if (jObj instanceof byte[]) {
                // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
                json = new JSONObject(new String((byte[])jObj));
            } else if (jObj instanceof JSONObject) {
                json = (JSONObject)jObj;
            } else {
                TacoLogger.debug(TAG + "unknown msg type: " + jObj.getClass());
                return;
            }

            // getString throws JSONException for a missing key, which lands in the catch, so all
            // three keys are required; an empty topic is still accepted.
            String id = json.getString("id");
            String topic = json.getString("topic");
            String payload = json.getString("payload");

            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(payload)
                    && topic != null) {
                // Malformed Base64 throws IllegalArgumentException, which is also caught below.
                byte[] bytes = Base64.decode(payload, Base64.DEFAULT);
                sendClickBroadcast(context, id, bytes, channel);
            } else {
                TacoLogger.debug(TAG + "illegal arguments, id: " + id + " topic:" +
                        " " + topic + " data: " + payload);
            }
        } catch (Exception e) {
            TacoLogger.debug(TAG + e.getMessage());
        }
    }

    private static void sendClickBroadcast(Context context,
                                           String notificationId, byte[] data, String channel) {
        Intent intent = new Intent();
        intent.setAction("me.ele.mt.taco.notification.click");
        // Limits the broadcast to this app's own package, so only its receivers get the click.
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("extra_uri", "");
        intent.putExtra("extra_data", data);
        intent.putExtra("extra_channel", channel);
        context.sendBroadcast(intent);
    }

    @Override
    public final void onClientIdChanged(PushChannel channel, String clientId) {
        // The check uses the manager's current channel, while the hook receives the channel that
        // reported the id.
        if (this.channel.isAvailable()) {
            if (!TextUtils.isEmpty(clientId)) {
                onClientIdReady(channel, clientId);
            }
        }
    }

    /**
     * clientId 可用时回调，默认不做处理。
     *
     * @param channel  返回该 clientId 的 channel
     * @param clientId 新的 clientId
     */
    public void onClientIdReady(PushChannel channel, String clientId) {
        // do nothing
    }

    /**
     * 重新发送 alias 时回调，默认不做处理。
     *
     * @param channel eventChannel 返回该token的channel
     * @param token 待发送的 token 令牌
     */
    public void onAliasSent(PushChannel channel, String token) {
        // do nothing
    }

    @Override
    public final void resendAlias() {
        // Nothing is sent while the current channel has no alias, e.g. NoChannel before bindAlias,
        // whose alias is "".
        if (!TextUtils.isEmpty(this.channel.getAlias())) {
            onAliasSent(this.channel, this.channel.getAlias());
        }
    }

    /**
     * 用于接收 push 消息
     *
     * @param id   消息 id
     * @param data 消息数据
     */
    public void onMessageDecoded(boolean click, PushChannel channel, String id, String topic, byte[] data) {
        // do nothing
    }

    /**
     * 接收到的消息按非点击消息解码。
     *
     * @param message 消息 Object
     */
    @Override
    public final void onMessageReceived(PushChannel channel, Object message) {
        decodeMessage(false, channel, message);
    }

    @Override
    public final void onMessageClicked(PushChannel channel, Object message) {
        decodeMessage(true, channel, message);
    }

    private void decodeMessage(boolean clicked, @NonNull PushChannel channel, @NonNull Object jObj) {
        TacoLogger.debug(TAG + "channel: " + channel.getChannelName() + " content: " + jObj);
        JSONObject json = null;
        try {
            if (jObj instanceof String) {
                json = new JSONObject((String)jObj);
            } else if (jObj instanceof byte[]) {
                json = new JSONObject(new String((byte[])jObj));
            } else if (jObj instanceof JSONObject) {
                json = (JSONObject)jObj;
            } else {
                TacoLogger.debug(TAG + "unknown msg type: " + jObj.getClass());
                return;
            }

            String id = json.getString("id");
            String topic = json.getString("topic");
            String payload = json.getString("payload");

            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(payload) && topic != null) {
                byte[] bytes = Base64.decode(payload, Base64.DEFAULT);
                onMessageDecoded(clicked, channel, id, topic, bytes);
            } else {
                TacoLogger.debug(TAG + "illegal arguments, id: " + id + " topic:" + " " + topic + " data: " + payload);
            }
        } catch (Exception e) {
            // Only thrown exceptions are counted as a decode-failed event tagged with the channel
            // name; an unknown type or an empty id or payload is just logged.
            TacoLogger.debug(TAG + e.getMessage());
            HashMap<String, String> map = new HashMap<>();
            map.put("channel", channel.getChannelName());
            AnswersTracker.recordCountEvent("taco_sdk_message_decode_failed", null, map);
        }
    }
}
