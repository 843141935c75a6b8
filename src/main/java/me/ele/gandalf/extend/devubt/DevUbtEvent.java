/*
 * Builds a developer analytics event as a two-key map, holding the app package name and a dev_log
 * map of device, network, session and user fields plus the caller's parameters, and serializes it
 * to JSON with a shared Gson. The dev_log is assembled once in the static factory, so every field
 * reflects the moment the event was created. A process-wide atomic counter gives each event a
 * sequence id. The event asks for immediate sending only in the testing environment and uses the
 * DEV_EVENT post policy.
 */
package me.ele.gandalf.extend.devubt;

import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.EnvManager;
import me.ele.gandalf.Gandalf;
import me.ele.gandalf.PostPolicy;
import me.ele.gandalf.extend.SimpleEvent;

public final class DevUbtEvent extends SimpleEvent {
    private static String androidID;
    private static Gson GSON = new Gson();
    private static final AtomicInteger id = new AtomicInteger(0);

    private Map<String, Object> data = new HashMap<>();

    public static DevUbtEvent of(DevUbtType type, long userId, Map<String, Object> params) {
        if (type == null) throw new NullPointerException("type == null");

        return of(type.getType(), userId, params);

    }

    public static DevUbtEvent of(int type, long userId, Map<String, Object> params) {
        // Both factories reject a null argument with NullPointerException before any field is
        // gathered; the enum overload only unwraps the numeric type.
        if (params == null) throw new NullPointerException("params == null");
        return new DevUbtEvent(getDevLog(type, userId, params));
    }

    private DevUbtEvent(Map<String, Object> devLog) {
        this.data.put("app_id", me.ele.foundation.Application.getPackageName());
        this.data.put("dev_log", devLog);
    }

    @Override
    public boolean immediate() {
        return EnvManager.isTesting();
    }

    @Override
    public String serialize() {
        return GSON.toJson(data);
    }

    private static Map<String, Object> getDevLog(int type, long userId, Map<String, Object> params) {
        Map<String, Object> devLog = new HashMap<>();
        devLog.put("uuid", UUID.randomUUID().toString());
        devLog.put("start_id", BaseValueProvider.startId());
        devLog.put("id", nextId());
        devLog.put("device_id", Device.getAppUUID());

        // Optional fields are added only when they are available, so the umid_token and android_id
        // keys can be absent from the JSON.
        if (Gandalf.getInstance() != null) {
            devLog.put("umid_token", Gandalf.getInstance().getUmidToken());
        }

        if (getAndroidID() != null) {
            devLog.put("android_id", getAndroidID());
        }

        devLog.put("channel", BaseValueProvider.channel());
        devLog.put("timestamp_ms", System.currentTimeMillis());
        devLog.put("client_version", Application.getVersionName());
        devLog.put("client_os", Device.getOSVersion());
        devLog.put("brand", Device.getBrand());
        devLog.put("model", Device.getModel());
        devLog.put("rooted", Device.rooted());
        devLog.put("longitude", null);
        devLog.put("latitude", null);
        devLog.put("is_wifi", Util.isWifi());
        devLog.put("carrier_name", Util.carrierName());
        devLog.put("iso_country_code", Util.iosCountryCode());
        devLog.put("mobile_country_code", Util.mcc());
        devLog.put("mobile_net_code", Util.mnc());
        devLog.put("network_type", Device.getNetworkTypeAsString());
        // The background state is stored as 1 or 0, not as a boolean.
        devLog.put("is_in_background", Gandalf.isInBackground() ? 1 : 0);
        devLog.put("user_id", userId);
        devLog.put("type", type);
        devLog.put("params", params);
        // Logs the whole map, caller params included, to logcat at debug level on every event.
        Log.d("GandalfLog", devLog.toString());
        return devLog;
    }

    private static String getAndroidID() {
        if (androidID != null)
            return androidID;
        // Any exception from this lookup is printed and becomes a null result, which the caller
        // treats as having no android_id.
        try {
            return Settings.Secure.getString(Application.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public PostPolicy policy() {
        return PostPolicy.DEV_EVENT;
    }

    private static int nextId() {
        int current;
        int next;
        do {
            current = id.get();
            // The counter wraps modulo 10001, so ids run from 0 through 10000 and then restart;
            // for example, a current value of 10000 gives a next value of 0. The compare-and-set
            // loop retries when another thread moved the counter first, and the value from before
            // the increment is returned.
            next = (current + 1) % (10000 + 1);
        } while (!id.compareAndSet(current, next));
        return current;
    }
}
