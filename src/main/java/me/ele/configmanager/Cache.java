/*
 * Wraps one private SharedPreferences file. Every key is prefixed by the current environment, so
 * testing and production values never overwrite each other.
 */
package me.ele.configmanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last main config, its version and request id, and the SDK configs, one set for
 * testing and one for production.
 */
class Cache {

    private final SharedPreferences prefs;
    /**
     * Volatile so that a switch made by updateEnv is seen by the next read or write on any thread.
     */
    private volatile boolean testing;

    Cache(Context context, boolean testing) {
        this.prefs = context.getSharedPreferences("me.ele.configmanager", Context.MODE_PRIVATE);
        this.testing = testing;
    }

    void updateEnv(boolean testing) {
        this.testing = testing;
    }

    /**
     * For example, "config" becomes "testing_config" or "production_config".
     */
    private String key(String name) {
        return (testing ? "testing_" : "production_") + name;
    }

    String getConfigString() {
        return prefs.getString(key("config"), null);
    }

    String getConfigVersion() {
        return prefs.getString(key("version"), null);
    }

    String getRequestId() {
        return prefs.getString(key("request_id"), null);
    }

    /**
     * All three keys go through one editor so they land together. apply updates memory at once and
     * writes to disk later, and a null value removes its key.
     */
    void putConfigVersion(String requestId, String version, String configJson) {
        prefs.edit()
                .putString(key("request_id"), requestId)
                .putString(key("version"), version)
                .putString(key("config"), configJson)
                .apply();
    }

    String getSdkConfigString() {
        return prefs.getString(key("sdk_config"), null);
    }

    void putSdkConfigString(String json) {
        prefs.edit().putString(key("sdk_config"), json).apply();
    }
}
