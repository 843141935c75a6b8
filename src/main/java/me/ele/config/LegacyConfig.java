/*
 * Keeps the older static config API working on top of ConfigCore. init translates a ConfigBuilder
 * into a ConfigCore.InitBuilder. The typed getters go through ConfigCore.getValueOrDefault with a
 * boxed default. Change listeners are adapted to KeysCallback under a key made from their
 * hashCode. getInstance lazily creates the single ConfigStore that wraps these statics.
 */
package me.ele.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;

@Deprecated
public class LegacyConfig {
    private static final String TAG = "ElemeConfig";
    private static volatile ConfigStore instance;

    public LegacyConfig() {
    }

    public static boolean isInitialized() {
        // True only once getInstance has created the ConfigStore; it says nothing about whether
        // ConfigCore.init ran.
        return instance != null;
    }

    /** @deprecated */
    @Deprecated
    public static void init(ConfigBuilder config) {
        if (config != null) {
            // The app key is also passed as the app secret, and the endpoint collapses to two
            // environments. PRODUCTION, or an unset endpoint, which ConfigBuilder reads as
            // PRODUCTION, gives "prod"; ALPHA, ALTA, ALTB, ALTC and PPE all give "alpha".
            ConfigCore.init((new ConfigCore.InitBuilder(config.getContext()))
                    .setAppKey(config.getAppKey()).setAppCode(config.getAppCode())
                    .setAppSecret(config.getAppKey())
                    .setEnv(config.getEndPoint() == EndPoint.PRODUCTION ? ConfigCore.ENV_PROD : ConfigCore.ENV_ALPHA));
        }
    }

    /** @deprecated */
    @Deprecated
    public static void setDeviceId(String deviceId) {
        Log.e("ElemeConfig", "Deprecated setDeviceId this is null func");
    }

    /** @deprecated */
    @Deprecated
    public static void unregisterModule(String moduleId) {
        ConfigCore.removeModuleListener(moduleId);
    }

    /** @deprecated */
    @Deprecated
    public static void setDomain(String domain) {
        Log.e("ElemeConfig", "Deprecated setDomain this is null func");
    }

    /** @deprecated */
    @Deprecated
    public static void setSdkVersion(String sdkVersion) {
        Log.e("ElemeConfig", "Deprecated setSDKVersion this is null func");
    }

    /** @deprecated */
    @Deprecated
    public static synchronized ConfigStore getInstance() {
        // Creation happens inside a synchronized method, and the field is volatile, so
        // isInitialized sees the store once it is set.
        if (instance == null) {
            instance = new ConfigStore();
        }

        return instance;
    }

    /** @deprecated */
    @Deprecated
    public static boolean registerListener(LegacyConfig.ConfigChangeListener listener) {
        if (listener != null) {
            // The key is the listener's hashCode as a decimal string, e.g. 12345 becomes "12345",
            // so two listeners with equal hash codes share a key. The wrapper drops the
            // changed-key set because ConfigChangeListener takes no arguments.
            ConfigCore.registerListener(String.valueOf(listener.hashCode()), new ConfigCore.KeysCallback() {
                @Override
                public void onKeysChanged(HashSet<String> keys) {
                    listener.onConfigChanged();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /** @deprecated */
    @Deprecated
    public static boolean removeListener(LegacyConfig.ConfigChangeListener listener) {
        // Rebuilds the same hashCode key that registerListener used; a null listener throws
        // NullPointerException, otherwise the result is true.
        ConfigCore.removeListener(String.valueOf(listener.hashCode()));
        return true;
    }

    /** @deprecated */
    @Deprecated
    public static String getString(String module, @NonNull String key) {
        return getString(module, key, "");
    }

    /** @deprecated */
    @Deprecated
    public static String getString(String module, @NonNull String key, String defaultValue) {
        // A null default is replaced by "" so the lookup has a class to ask for. An empty result
        // then falls back to the caller's default, so getString(m, k, null) with no stored value
        // returns null.
        String value = ConfigCore.getValueOrDefault(module, key, defaultValue == null ? "" : defaultValue);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /** @deprecated */
    @Deprecated
    public static int getInt(String module, @NonNull String key) {
        return getInt(module, key, 0);
    }

    /** @deprecated */
    @Deprecated
    public static int getInt(String module, @NonNull String key, int defaultValue) {
        // The default is autoboxed to Integer, so the lookup asks for an Integer and returns
        // one.
        return ConfigCore.getValueOrDefault(module, key, defaultValue).intValue();
    }

    /** @deprecated */
    @Deprecated
    public static boolean getBoolean(String module, @NonNull String key) {
        return getBoolean(module, key, false);
    }

    /** @deprecated */
    @Deprecated
    public static boolean getBoolean(String module, @NonNull String key, boolean defaultValue) {
        // The boolean default autoboxes to Boolean, so the lookup asks for a Boolean.
        return ConfigCore.getValueOrDefault(module, key, defaultValue).booleanValue();
    }

    /** @deprecated */
    @Deprecated
    public static double getDouble(String module, @NonNull String key, double defaultValue) {
        // The Double returned by getValueOrDefault unboxes to double on return.
        return ConfigCore.getValueOrDefault(module, key, defaultValue);
    }

    /** @deprecated */
    @Deprecated
    public static double getDouble(String module, @NonNull String key) {
        return getDouble(module, key, 0.0D);
    }

    /** @deprecated */
    @Deprecated
    public static long getLong(String module, @NonNull String key) {
        return getLong(module, key, 0L);
    }

    /** @deprecated */
    @Deprecated
    public static long getLong(String module, @NonNull String key, long defaultValue) {
        return ConfigCore.getValueOrDefault(module, key, Long.valueOf(defaultValue)).longValue();
    }

    /** @deprecated */
    @Deprecated
    public static void reset() {
    }

    /** @deprecated */
    @Deprecated
    public interface ConfigChangeListener {
        void onConfigChanged();
    }
}
