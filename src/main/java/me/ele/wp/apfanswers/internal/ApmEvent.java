/*
 * Serialises single events into JSON strings and wraps a batch of them into the upload body. init
 * must run first: it caches device and app values in a meta JSON fragment and sets the logs key
 * prefix, both of which gUploadEvent splices around the batch. gCacheEvent adds the user, type, a
 * rising log_id, optional sdk fields and a timestamp to the caller's params. gUploadEvent turns a
 * comma-separated run of such strings into one JSON object holding a logs array and the meta
 * object.
 */
package me.ele.wp.apfanswers.internal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ut.device.UTDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.foundation.Application;
import me.ele.foundation.Device;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApmEvent {

    /**
     * Shared by all events in the process; because of incrementAndGet, the first event gets id 2.
     */
    private static AtomicInteger log_id = new AtomicInteger(1);
    private static String device_id;
    private static String utdid;
    private static String bundle_id;
    private static String bundle_version;
    private static String os_version;
    private static String rom;
    private static String model;
    private static String user_id;
    private static boolean rooted;
    private static char[] logsKey;
    /**
     * Holds the text {"meta":{...}}; gUploadEvent copies it without its outer braces.
     */
    private static char[] meta;

    static void init(Context context) {
        initMeta(context);
        initLogsKey();
    }

    static void setUser_id(String user_id) {
        ApmEvent.user_id = user_id;
    }

    private static void initMeta(Context context) {
        device_id = Device.getFoundationDeviceId();
        utdid = UTDevice.getUtdid(context);
        bundle_id = Application.getPackageName();
        bundle_version = Application.getVersionName();
        os_version = Device.getOSVersion();
        rom = Rom.getName();
        model = Device.getBrand() + "_" + Device.getModel();
        rooted = Device.rooted();
        JSONObject result = new JSONObject();
        JSONObject meta_json = new JSONObject();
        try {
            meta_json.put("device_id", device_id);
            meta_json.put("utdid", utdid);
            meta_json.put("bundle_id", bundle_id);
            meta_json.put("bundle_version", bundle_version);
            meta_json.put("os", "Android");
            meta_json.put("os_version", os_version);
            meta_json.put("rom", rom);
            meta_json.put("model", model);
            meta_json.put("rooted", rooted);

            result.put("meta", meta_json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept as a char array so gUploadEvent can copy it with System.arraycopy. If a put throws,
        // the meta object holds only the keys added before it.
        meta = result.toString().toCharArray();
    }

    private static void initLogsKey() {
        logsKey = "\"logs\":[".toCharArray();
    }

    /**
     * Synchronized across all callers, so events built on the logger's worker threads are
     * serialised one at a time. JSONObject wraps the HashMap, so nested params maps become nested
     * objects. Returns null if serialisation throws.
     */
    static synchronized String gCacheEvent(String sdkID, String sdkVersion, String type, HashMap<String, Object> params) {
        HashMap<String, Object> result = new HashMap<>();
        if (!TextUtils.isEmpty(user_id)) {
            result.put("user_id", user_id);
        }
        result.put("type", type);
        result.put("log_id", log_id.incrementAndGet());
        if (!TextUtils.isEmpty(sdkID)) {
            result.put("sdk_id", sdkID);
        }
        if (!TextUtils.isEmpty(sdkVersion)) {
            result.put("sdk_version", sdkVersion);
        }
        result.put("timestamp", System.currentTimeMillis());
        result.put("params", params);
        String show_str = null;
        try {
            JSONObject event = new JSONObject(result);
            show_str = event.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show_str;
    }

    /**
     * Needs non-empty logs whose last char is the comma that ends each written entry. That comma
     * is overwritten in place with ], so the caller's array changes. With logs {"a":1}, (8 chars),
     * the 8-char logs key and a 20-char meta, the result has 8+1+8+1+18+1 = 37 chars: {, "logs":[,
     * {"a":1}], a comma, meta without its braces, and }. Any exception, such as an empty array,
     * returns null.
     */
    @Nullable
    static String gUploadEvent(@NonNull char[] logs) {
        try {
            //替换最后一个字符为 "]"
            int logsLength = logs.length;
            logs[logsLength - 1] = ']';
            char[] result = new char[(logsKey.length) + 1 + (logsLength) + 1 + meta.length - 2 + 1];
            //对应于{
            result[0] = '{';
            System.arraycopy(logsKey, 0, result, 1, logsKey.length);
            System.arraycopy(logs, 0, result, 1 + (logsKey).length, logsLength);
            //对应于,
            result[1 + logsKey.length + logsLength] = ',';
            System.arraycopy(meta, 1, result, 1 + (logsKey).length + logsLength + 1, meta.length - 2);
            //对应于}
            result[1 + logsKey.length + logsLength + 1 + meta.length - 2] = '}';

            return String.valueOf(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void debugLog_id(char[] s) {
        char[] logs = Arrays.copyOf(s, s.length);
        int length = s.length;
        logs[length - 1] = ']';

        String log = String.valueOf(logs);
        String json = (new StringBuilder()).append("{").append(String.valueOf(logsKey)).append(log).append("}").toString();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray logs_arr = (JSONArray) jsonObject.get("logs");
            if (logs_arr != null) {
                for (int i = 0; i < logs_arr.length(); i++) {
                    JSONObject log_e = (JSONObject) logs_arr.get(i);
                    ALog.debug("log_id:" + log_e.getString("log_id"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ALog.debug(json);
        }
    }
}
