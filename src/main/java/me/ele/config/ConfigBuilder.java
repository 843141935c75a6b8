/*
 * Collects app credentials, endpoint, debug flag and device data for the older config setup, and
 * keeps only the application context of the Context it is given. LegacyConfig.init reads its
 * context, app key, app code and endpoint to fill a ConfigCore.InitBuilder. Setters return the
 * builder for chaining. The endpoint falls back to PRODUCTION when unset, and the HTTP client is
 * built once and then reused.
 */
package me.ele.config;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;


import okhttp3.Cache;
import okhttp3.OkHttpClient;

@Deprecated
public class ConfigBuilder {
    private EndPoint endPoint;
    private String appKey;
    private String appCode;
    private String appEnv;
    private String deviceId;
    private String sdkVersion;
    private boolean debugMode;
    private Context context;
    private OkHttpClient httpClient;

    private ConfigBuilder(Context context) {
        // A null context is rejected with a RuntimeException, so every later getter can call into
        // context without checking it.
        if (context == null) {
            throw new RuntimeException("Context must not be null");
        } else {
            this.context = context.getApplicationContext();
        }
    }

    public ConfigBuilder setAppCredentials(@NonNull String appKey, @NonNull String appCode, @NonNull String appEnv) {
        // The key must parse as a long: "12345" passes, while "abc" or null fails. Any parse error
        // is rethrown as NumberFormatException before any field is set.
        try {
            Long.parseLong(appKey);
        } catch (Exception e) {
            throw new NumberFormatException("appKey is invalid");
        }

        this.appKey = appKey;
        this.appCode = appCode;
        this.appEnv = appEnv;
        return this;
    }

    public static ConfigBuilder create(@NonNull Context context) {
        return new ConfigBuilder(context);
    }

    public ConfigBuilder setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ConfigBuilder setSdkVersion(@Nullable String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public ConfigBuilder setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public ConfigBuilder setEndPoint(@NonNull EndPoint endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    @NonNull
    public Context getContext() {
        return this.context;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    @NonNull
    public EndPoint getEndPoint() {
        // Stores PRODUCTION on the first read when no endpoint was set, so later reads return that
        // same value.
        if (this.endPoint == null) {
            this.endPoint = EndPoint.PRODUCTION;
        }

        return this.endPoint;
    }

    @NonNull
    public String getAppKey() {
        return this.appKey;
    }

    public String getPackageName() {
        return this.context.getPackageName();
    }

    public File getCacheDir() {
        return this.context.getApplicationContext().getCacheDir();
    }

    @NonNull
    public String getAppCode() {
        return this.appCode;
    }

    @NonNull
    OkHttpClient buildHttpClient() {
        // There is one client per builder: the first call creates it with a 1 MiB (1048576 bytes)
        // disk cache in the econfig_cache folder under the app cache directory.
        if (this.httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cache(new Cache(new File(this.context.getCacheDir(), "econfig_cache"), 1048576L));
            this.httpClient = builder.build();
        }

        return this.httpClient;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getVendorName() {
        String brand = getDeviceBrand().toLowerCase();
        // This is a substring test against the pipe-joined list: a lowercased brand found anywhere
        // in it is returned as is, and anything else becomes "other".
        return !"huawei|oppo|vivo|xiaomi|samsung|meizu|jinli|leshi|360|yijia|chuizi".contains(brand) ? "other" : brand;
    }

    @NonNull
    String buildUserAgent(String appKey) {
        // deviceId wins when set; otherwise the appKey argument fills the ID slot of the agent
        // string.
        return stripNonAscii(UserAgents.buildUserAgent(this.getAppCode(), this.deviceId != null ? this.deviceId : appKey));
    }

    public static String stripNonAscii(String str) {
        // Drops every character outside printable ASCII (space through tilde), so tabs, newlines
        // and non-ASCII letters vanish; null or empty input is returned unchanged.
        return !TextUtils.isEmpty(str) ? str.replaceAll("[^\\x20-\\x7e]", "") : str;
    }
}
