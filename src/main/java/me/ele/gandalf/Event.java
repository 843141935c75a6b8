/*
 * Models one tracking record as a mutable parameter map plus delivery settings. Static factories
 * start from a map of device, session and timing fields and add type-specific keys through the
 * chainable put methods. Several factories URL-encode string values of caller maps in place before
 * attaching them under "params". serialize wraps the map as {"app_name": package, "log": params}.
 * immediate() tells EventQueue whether to upload at once or store the record, and body() defers to
 * an optional RequestBodyFactory.
 */
package me.ele.gandalf;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.framework.FrameworkTracker;

import okhttp3.Headers;
import okhttp3.RequestBody;

public final class Event implements IEvent {
    /**
     * Only PRIORITY_HIGH matters to immediate(); other values just change what getPriority
     * reports.
     */
    public static final int PRIORITY_HIGH = 10;
    public static final int PRIORITY_MIDDLE = 5;
    public static final int PRIORITY_LOW = 1;

    private static final String PARAMS = "params";

    private String serverUrl;

    private EventType type;

    private int priority;

    private RequestBodyFactory<Event> factory;

    private Headers headers;

    /**
     * Computed once when the class loads, so every event of the process carries the same start_id.
     */
    static final String START_ID = BaseValueProvider.startId();

    /**
     * Stores the caller's map itself, so later put calls write into that map; may be null after
     * ofParams(null) until put or putAll creates one.
     */
    private Map<String, Object> params;

    private boolean isRealTime;

    private boolean isTesting;

    private static final Gson GSON = new Gson();

    /**
     * Cache filled only by a successful lookup; a null context or a thrown lookup returns "" and
     * leaves it null so later calls try again.
     */
    private static String androidID;

    /**
     * Defaults: type UNKNOWN, middle priority, neither real-time nor testing.
     */
    private Event(Map<String, Object> params) {
        this.params = params;
        isRealTime = false;
        isTesting = false;
        priority = PRIORITY_MIDDLE;
        type = EventType.UNKNOWN;
    }

    public static Event ofParams(Map<String, Object> params) {
        return new Event(params);
    }

    public static Event ofType(EventType type) {
        return new Event(getBasicParams(type))
                .setType(type);
    }

    private Event setType(EventType type) {
        this.type = type;
        return this;
    }

    /**
     * Events built with ofParams keep type UNKNOWN, so they pass only if the remote set contains
     * UNKNOWN.
     */
    public boolean permitted() {
        return RemoteControl.primaryTypes().contains(type);
    }

    /**
     * Null or empty input is ignored; keys already present are overwritten.
     */
    public Event putAll(Map<String, Object> params) {
        if (params != null && params.size() > 0) {
            if (this.params == null) {
                this.params = new HashMap<>();
            }
            this.params.putAll(params);
        }
        return this;
    }

    public Event put(String key, Object value) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }

        params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    public boolean isRealTime() {
        return isRealTime;
    }

    public Event setRealTime(boolean realTime) {
        // OR-ed with the current value, so once true it stays true: setRealTime(true) then
        // setRealTime(false) still leaves it true.
        this.isRealTime = realTime | isRealTime;
        return this;
    }

    public boolean isTesting() {
        return isTesting;
    }

    public Event setTesting(boolean testing) {
        isTesting = testing;
        return this;
    }

    public Event setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Copies entries one by one until a key already exists; that case reports a framework
     * exception and returns false, keeping keys copied before it. A null map counts as success.
     */
    public boolean combine(Map<String, Object> extra) {
        if (extra == null) {
            return true;
        }
        for (String key : extra.keySet()) {
            if (params.containsKey(key)) {
                FrameworkTracker.exception(FrameworkApp.TRACKER, "duplicated key for log + [" + key + "]");
                return false;
            }

            params.put(key, extra.get(key));
        }

        return true;
    }

    public Event extraHeaders(Headers headers) {
        this.headers = headers;
        return this;
    }

    public Event withFactory(RequestBodyFactory<Event> factory) {
        this.factory = factory;
        return this;
    }

    @Override
    public String serverUrl() {
        return serverUrl;
    }

    @Override
    public boolean immediate() {
        // The priority check is an exact match, so a priority of 11 does not force an immediate
        // send.
        return isRealTime() || isTesting() || getPriority() == PRIORITY_HIGH;
    }

    @Override
    public RequestBody body() {
        // Null when no factory has been set through withFactory.
        return factory == null ? null : factory.createBody(this);
    }

    @Override
    public Headers headers() {
        return headers;
    }

    @Override
    public String serialize() {
        return GSON.toJson(wrapLog(params));
    }

    @Override
    public PostPolicy policy() {
        return PostPolicy.EVENT;
    }

    public static Map<String, Object> wrapLog(Map params) {
        Map<String, Object> root = new HashMap<>();
        root.put("app_name", Gandalf.getApplication().getPackageName());
        root.put("log", params);
        return root;
    }

    /**
     * Returns a new HashMap on each call, so callers may add keys freely.
     */
    static Map<String, Object> getBasicDeviceInfo() {
        final Map<String, Object> params = new HashMap<>();
        params.put("device_id", Device.getAppUUID());
        params.put("foundation_device_id", Device.getFoundationDeviceId());
        params.put("start_id", START_ID);
        params.put("os_version", Device.getOSVersion());
        params.put("brand", Device.getBrand());
        params.put("model", Device.getModel());
        params.put("android_id_1", getAndroidId());
        // Format comes from ExtraUtil.getPermissions, e.g. "true#false#true".
        params.put("permissions", ExtraUtil.getPermissions(Application.getApplicationContext()));
        return params;
    }

    private static String getAndroidId() {
        if (androidID != null) {
            return androidID;
        }
        Context context = Application.getApplicationContext();
        if (context != null) {
            try {
                androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            return androidID;
        }
        return "";
    }

    public static Map<String, Object> getBasicParams(EventType type) {
        final Map<String, Object> params = getBasicDeviceInfo();

        params.put("id", BaseValueProvider.nextId());
        params.put("uuid", UUID.randomUUID().toString());
        // Seconds from currentTime alongside the raw milliseconds; two clock reads, so they can
        // differ across a second boundary.
        params.put("timestamp", currentTime());
        params.put("timestamp_ms", System.currentTimeMillis());
        params.put("type", type.getType());

        params.put("network_type", Device.getNetworkTypeAsString());

        // Factories that later put "caller" (such as typeDebug and typeFrameWork) replace this
        // package name.
        params.put("caller", Gandalf.getApplication().getPackageName());

        return params;
    }

    /**
     * Extends the map from Device.getDeviceInfo and, unlike getBasicParams, adds no uuid or
     * network_type.
     */
    private static Map<String, Object> getFullDeviceParams() {
        final Map<String, Object> params = Device.getDeviceInfo();

        params.put("id", BaseValueProvider.nextId());
        params.put("client_version", me.ele.foundation.Application.getVersionName());
        params.put("type", EventType.DEVICE_INFO.getType());
        params.put("timestamp", currentTime());
        params.put("timestamp_ms", System.currentTimeMillis());
        params.put("caller", FrameworkApp.TRACKER.getAppName());
        params.put("start_id", START_ID);

        return params;
    }

    /**
     * Integer division truncates: 1234999 ms gives 1234 s.
     */
    public static long currentTime() {
        return System.currentTimeMillis() / 1000;
    }

    public static Event typeDebug(String name, String key, Object content) {
        return ofType(EventType.DEBUG)
                .put("caller", name)
                .put("debugName", key)
                .put(PARAMS, content);
    }

    public static Event typeFullDeviceInfo() {
        return ofParams(getFullDeviceParams())
                .setType(EventType.DEVICE_INFO);
    }

    public static Event typeResponse(
            final String url,
            Gandalf.HttpMethod method,
            int statusCode,
            int timespent,
            long resLength,
            String response,
            Map<String, Object> params) {

        // encode rewrites the caller's params map in place before it is attached.
        return ofType(EventType.RESPONSE)
                .put("url", url)
                .put("method", method.toString())
                .put("http_code", statusCode)
                .put("time_spent", timespent)
                .put("response_length", resLength)
                .put("response_string", response)
                .put(PARAMS, encode(params));
    }

    public static Event typeHttp(
            final String url,
            Gandalf.HttpMethod method,
            int statusCode,
            int timespent,
            long resLength,
            Map<String, Object> params) {

        return ofType(EventType.REQUEST)
                .put("url", url)
                .put("method", method.toString())
                .put("http_code", statusCode)
                .put("time_spent", timespent)
                .put("response_length", resLength)
                .put(PARAMS, encode(params));
    }

    public static Event typePage(String page, Map<String, Object> params) {

        return ofType(EventType.PAGE)
                .put("page_name", page)
                .put("client_version", Application.getVersionName())
                .put("platform", me.ele.foundation.Device.getPlatform())
                .put(PARAMS, encode(params));
    }

    public static Event typeEvent(String event, String page, Map<String, Object> params) {

        return ofType(EventType.EVENT)
                .put("event_id", event)
                .put("page_name", page)
                .put("client_version", Application.getVersionName())
                .put("platform", me.ele.foundation.Device.getPlatform())
                .put(PARAMS, encode(params));
    }

    public static Event typeError(String name, Map<String, Object> params) {

        // Unlike the page, event and HTTP factories, the params are attached without URL encoding.
        return ofType(EventType.ERROR)
                .put("name", name)
                .put(PARAMS, params);
    }

    public static Event typeWebUrl(String url, int timespentMills) {
        return ofType(EventType.WEB_URL)
                .put("url", url)
                .put("time_spent_mills", timespentMills);
    }

    public static Event typeFrameWork(FrameworkApp app, String name, Map params) {
        return ofType(EventType.FRAMEWORK)
                .put("caller", app.getAppName())
                .put("name", name)
                .put(PARAMS, params);
    }

    /**
     * Walks the current stack from the innermost frame, skipping every frame whose class starts
     * with the Gandalf package name and stopping at the first android. or com.android. frame, so
     * the trace holds the caller frames between the library and the platform.
     */
    public static Event getExceptionParameters(FrameworkApp app, String desc) {
        final Map params = new HashMap<>();
        final ArrayList<String> traces = new ArrayList<>();
        String gandalfPackageName = Gandalf.class.getPackage().getName();

        StackTraceElement[] elements = new Throwable().getStackTrace();
        for (StackTraceElement element : elements) {
            String current = element.getClassName();
            if (!current.startsWith(gandalfPackageName)) {
                if (current.startsWith("android.") || current.startsWith("com.android.")) {
                    break;
                }
                traces.add(element.toString());
            }
        }

        params.put("description", desc);
        params.put("stacktraces", traces);

        return typeFrameWork(app, "dev_error", params);
    }

    /**
     * Encodes String values with UTF-8 URL encoding (e.g. "a b" becomes "a+b") and recurses into
     * nested maps, writing results back into the same maps; other values are left as they are.
     */
    private static Map<String, Object> encode(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof String) {
                    entry.setValue(URLEncoder.encode((String) entry.getValue(), "utf-8"));
                } else if (entry.getValue() instanceof Map) {
                    entry.setValue(encode((Map<String, Object>) entry.getValue()));
                }
            }
            return params;
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset surfaces as an unchecked exception to the factory's caller.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        // Headers and the body factory are not included.
        return "Event{" +
                "params=" + params +
                ", isRealTime=" + isRealTime +
                ", isTesting=" + isTesting +
                ", priority=" + priority +
                ", serverUrl='" + serverUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
