/*
 * Offers instance-style getters for callers of the older API, each delegating to the static
 * LegacyConfig methods, which go through ConfigCore.getValueOrDefault. Overloads without a default
 * use "", 0, false, 0.0 or 0L. LegacyConfig.getInstance hands out one shared instance, so the
 * synchronized methods all lock that one object.
 */
package me.ele.config;

import android.support.annotation.NonNull;
import android.util.Log;

@Deprecated
public final class ConfigStore {

    /**
     * Removes the ConfigCore listener registered under this module string.
     */
    public void unregisterModule(String module) {
        ConfigCore.removeModuleListener(module);
    }

    /**
     * LegacyConfig keys listeners by their hashCode, so the same object must be passed to
     * removeChangeListener to drop it.
     */
    public boolean addChangeListener(LegacyConfig.ConfigChangeListener listener) {
        return LegacyConfig.registerListener(listener);
    }

    public boolean removeChangeListener(LegacyConfig.ConfigChangeListener listener) {
        return LegacyConfig.removeListener(listener);
    }

    public String getString(String module, @NonNull String key) {
        return this.getString(module, key, "");
    }

    public synchronized String getString(String module, @NonNull String key, String defaultValue) {
        // Logs through android.util.Log directly, so this line prints even when ConfigLogger is
        // disabled.
        Log.d("ElemeConfig", "synchronized getString -->moduleId:" + module + " key:" + key);
        return LegacyConfig.getString(module, key, defaultValue);
    }

    public int getInt(String module, @NonNull String key) {
        return this.getInt(module, key, 0);
    }

    /**
     * Unlike the other typed getters that take a default, this one is not synchronized.
     */
    public int getInt(String module, @NonNull String key, int defaultValue) {
        Log.d("ElemeConfig", "synchronized getInt -->moduleId:" + module + " key:" + key);
        return LegacyConfig.getInt(module, key, defaultValue);
    }

    public boolean getBoolean(String module, @NonNull String key) {
        return this.getBoolean(module, key, false);
    }

    public synchronized boolean getBoolean(String module, @NonNull String key, boolean defaultValue) {
        Log.d("ElemeConfig", "synchronized getBoolean -->moduleId:" + module + " key:" + key);
        return LegacyConfig.getBoolean(module, key, defaultValue);
    }

    public synchronized double getDouble(String module, @NonNull String key, double defaultValue) {
        return LegacyConfig.getDouble(module, key, defaultValue);
    }

    public double getDouble(String module, @NonNull String key) {
        return this.getDouble(module, key, 0.0D);
    }

    public long getLong(String module, @NonNull String key) {
        return this.getLong(module, key, 0L);
    }

    public synchronized long getLong(String module, @NonNull String key, long defaultValue) {
        Log.d("ElemeConfig", "synchronized getLong -->moduleId:" + module + " key:" + key);
        return LegacyConfig.getLong(module, key, defaultValue);
    }

    public void reset() {
    }

    public void setProperty(String id, String value) {
    }

    public void clearModule(String module) {
    }
}
