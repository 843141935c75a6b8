/*
 * Exposes a static facade over the CrystalManager singleton: init hands an InitBuilder to start,
 * which validates it and passes it to CrystalManager.init. Every other static call first checks
 * CrystalManager.isInitialized. Before init, each call either does nothing or, for getValue,
 * throws. Values are looked up under the composite key "moduleId:key": getValueOrDefault falls
 * back to the caller's default, while getValue surfaces errors. HeaderInterceptor adds app headers
 * to OkHttp requests and forwards the X-Freya-Index response header to IndexConfig, while
 * KeysCallback and IntCallback carry change notifications back to the app.
 */
package me.ele.config;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatFlagsException;

import me.ele.config.crystal.CrystalManager;
import me.ele.config.util.StringUtils;
import me.ele.config.freya.IndexConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigCore {
    /**
     * These are the environment names taken by setEnv and withEnv; ENV_PROD and ENV_ALPHA are the
     * two that LegacyConfig.init chooses between.
     */
    public static final String ENV_PROD = "prod";
    public static final String ENV_PPE = "ppe";
    public static final String ENV_ALPHA = "alpha";
    public static final String ENV_ALTA = "alta";
    public static final String ENV_ALTB = "altb";
    public static final String ENV_ALTC = "altc";
    public static final String LOG_TAG = "Crystal";

    public ConfigCore() {
    }

    /**
     * A null builder only logs; start throws IllegalFormatFlagsException when the builder is
     * invalid.
     */
    public static void init(ConfigCore.InitBuilder builder) {
        ConfigLogger.debug("Crystal", System.currentTimeMillis() + "init");
        if (builder != null) {
            builder.start();
        }

    }

    private static boolean isInitialized() {
        return CrystalManager.getInstance().isInitialized();
    }

    /**
     * Forwards the value to CrystalManager.setEnv; before init the call is dropped.
     */
    public static void setUserId(@Env String userId) {
        if (!isInitialized()) {
            return;
        }

        CrystalManager.getInstance().setEnv(userId);
    }

    /**
     * Uses the same unregisterListener call as removeListener, so module ids and app ids are
     * removed from one shared set of listener keys.
     */
    public static void removeModuleListener(String key) {
        if (!isInitialized()) {
            return;
        }

        CrystalManager.getInstance().unregisterListener(key);
    }

    @Deprecated
    public static <T> T getValueOrDefault(String moduleId, @NonNull String key, @NonNull T defaultValue) {
        if (!isInitialized()) {
            ConfigLogger.debug("ElemeConfig", "defaultInstance is null, have you call ElemeConfig.init(initializer) this is getValue and key:" + key + " defaultValue：" + defaultValue);
            return defaultValue;
        }

        try {
            Class<T> type = (Class<T>) defaultValue.getClass();
            T value = CrystalManager.getInstance().getValue(moduleId + ":" + key, type);
            if (value != null) {
                defaultValue = value;
            }
        } catch (Exception ignored) {
        }

        ConfigLogger.debug("ElemeConfig", "getValue -->moduleId:" + moduleId + " key:" + key + "   value:" + defaultValue);
        return defaultValue;
    }

    /**
     * Takes the default module id from CrystalManager's settings and delegates to the
     * three-argument overload.
     */
    public static <T> T getValue(@NonNull String key, Class<T> classOfT) throws Exception {
        return getValue(CrystalManager.getInstance().getSettings().getDefaultModuleId(), key, classOfT);
    }

    /**
     * Unlike getValueOrDefault, this throws: IllegalFormatFlagsException before init or for a null
     * class, and any lookup exception is rethrown unchanged.
     */
    public static <T> T getValue(String moduleId, @NonNull String key, Class<T> classOfT) throws Exception {
        if (!isInitialized()) {
            ConfigLogger.debug("ElemeConfig", "defaultInstance is null, have you call ElemeConfig.init(initializer) this is getValue and key:" + key + "classOfT is" + classOfT);
            throw new IllegalFormatFlagsException("defaultInstance is null, have you call ElemeConfig.init(initializer)");
        } else if (classOfT == null) {
            ConfigLogger.debug("ElemeConfig", "classOfT is null, ");
            throw new IllegalFormatFlagsException("classOfT is null");
        } else {
            T t = null;
            // The app names no module ("") for its own switches: those are the default module's.
            if (TextUtils.isEmpty(moduleId)) {
                moduleId = CrystalManager.getInstance().getSettings().getDefaultModuleId();
            }

            try {
                // Uses the same composite-key format as getValueOrDefault: moduleId "" with
                // default module "app" and key "x" becomes "app:x".
                t = CrystalManager.getInstance().getValue(moduleId + ":" + key, classOfT);
            } catch (Exception e) {
                throw e;
            }

            ConfigLogger.debug("ElemeConfig", "getValue -->moduleId:" + moduleId + " key:" + key + "   value:" + t);
            return t;
        }
    }

    /**
     * Merges the given pairs into CrystalManager's conditions; before init they are discarded, not
     * queued.
     */
    public static void putAll(HashMap<String, String> values) {
        if (!isInitialized()) {
            return;
        }

        CrystalManager.getInstance().addConditions(values);
    }

    /**
     * The appId is the handle removeListener needs later. Calls made before init are dropped, so
     * that registration never takes place.
     */
    public static void registerListener(String appId, ConfigCore.KeysCallback listener) {
        if (!isInitialized()) {
            return;
        }

        CrystalManager.getInstance().registerListener(appId, listener);
    }

    public static void removeListener(String appId) {
        if (!isInitialized()) {
            return;
        }

        CrystalManager.getInstance().unregisterListener(appId);
    }

    /**
     * Holds the init options that CrystalManager.init can read through the getters; the with*
     * methods are aliases of set* methods or set the version and process directly. conditions
     * starts empty and accumulates across addConditions calls; enabled defaults to true and legacy
     * to false.
     */
    public static final class InitBuilder {
        private String appId;
        private String env;
        private String appKey;
        private String appCode;
        private String sdkVersion;
        private Context context;
        private boolean enabled = true;
        private boolean legacy = false;
        private HashMap<String, String> conditions = new HashMap<>();
        private ConfigCore.KeysCallback listener;
        private String secret;
        private String appSecret;
        private String domain;
        private boolean debugMode;
        private String appCodeVersion;
        private String process;
        private String uuid;
        private String utdid;
        private String pushKey;
        private boolean autoRefresh;
        private boolean preloadEnabled;

        /**
         * A null Application leaves context null, which makes isValid fail and start throw.
         */
        public InitBuilder(Application context) {
            if (context == null) {
                return;
            }

            this.context = context;
        }

        public InitBuilder(Context context) {
            if (context == null) {
                return;
            }

            // Any non-Application context is swapped for its application context, so a short-lived
            // context such as an Activity is not held by the builder.
            if (context instanceof Application) {
                this.context = context;
            } else {
                this.context = context.getApplicationContext();
            }
        }

        public InitBuilder withAppKey(String appKey) {
            return setAppKey(appKey);
        }

        public InitBuilder withVersion(String appCodeVersion) {
            this.appCodeVersion = appCodeVersion;
            return this;
        }

        public InitBuilder withProcess(String process) {
            this.process = process;
            return this;
        }

        public InitBuilder withEnv(@Env String env) {
            return setEnv(env);
        }

        public InitBuilder withDebug(boolean debugMode) {
            return setDebugMode(debugMode);
        }

        public InitBuilder withIntCallback(ConfigCore.IntCallback callback) {
            return setListener(callback);
        }

        public String getAppCodeVersion() {
            return this.appCodeVersion;
        }

        public String getUuid() {
            return this.uuid;
        }

        public String getUtdid() {
            return this.utdid;
        }

        public String getPushKey() {
            return this.pushKey;
        }

        public boolean isDebugEnabled() {
            return this.debugMode;
        }

        public boolean isAutoRefresh() {
            return this.autoRefresh;
        }

        /**
         * Reports the autoRefresh flag, the same value as isAutoRefresh.
         */
        public boolean isAutoLoad() {
            return this.autoRefresh;
        }

        public String getProcess() {
            return this.process;
        }

        public boolean isPreloadEnabled() {
            return this.preloadEnabled;
        }

        /**
         * Returns the same listener as getListener.
         */
        public ConfigCore.KeysCallback getExtra() {
            return this.listener;
        }

        public InitBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        private InitBuilder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public InitBuilder setEnv(@Env String env) {
            this.env = env;
            return this;
        }

        public InitBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public InitBuilder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        /**
         * @deprecated
         */
        @Deprecated
        public InitBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public InitBuilder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public InitBuilder setSdkVersion(String version) {
            this.sdkVersion = version;
            return this;
        }

        private InitBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public InitBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public InitBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * @deprecated
         */
        @Deprecated
        private void setLegacy(boolean legacy) {
            this.legacy = legacy;
        }

        public InitBuilder setListener(ConfigCore.KeysCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * putAll copies the entries, so later calls override earlier ones for the same key; a null
         * map throws NullPointerException.
         */
        public InitBuilder addConditions(HashMap<String, String> conditions) {
            this.conditions.putAll(conditions);
            return this;
        }

        public String getAppKey() {
            return this.appKey;
        }

        public String getAppCode() {
            return this.appCode;
        }

        public String getSdkVersion() {
            return this.sdkVersion;
        }

        public String getDomain() {
            return this.domain;
        }

        public String getEnv() {
            return this.env;
        }

        public String getAppId() {
            return this.appId;
        }

        public String getSecret() {
            return this.secret;
        }

        public String getAppSecret() {
            return this.appSecret;
        }

        public Context getContext() {
            return this.context;
        }

        public HashMap<String, String> getConditions() {
            return this.conditions;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isLegacy() {
            return this.legacy;
        }

        public ConfigCore.KeysCallback getListener() {
            return this.listener;
        }

        public boolean isDebugMode() {
            return this.debugMode;
        }

        public boolean isValid() {
            ConfigLogger.debug("Crystal", System.currentTimeMillis() + "checkBuilder");
            // Fills a null or empty appCode with "1.2.4" before checking, so after this step
            // appCode is never empty and the result turns on appKey and context.
            if (TextUtils.isEmpty(this.getAppCode())) {
                this.setAppCode("1.2.4");
            }

            // The with* builder (appKey, version, env) carries no secret, and nothing reads one.
            return !StringUtils.isNullOrEmpty(this.getAppKey()) &&
                    !StringUtils.isNullOrEmpty(this.getAppCode()) &&
                    this.context != null;
        }

        public void start() {
            if (!this.isValid()) {
                throw new IllegalFormatFlagsException("checkBuilder failed,do u sure AppKey,appcode ,appid " + "is inited ?");
            } else {
                try {
                    // Exceptions from CrystalManager.init are swallowed, so start returns normally
                    // either way, unlike the invalid-builder case.
                    CrystalManager.getInstance().init(this);
                } catch (Exception ignored) {
                }

            }
        }
    }

    /**
     * An OkHttp interceptor that stamps app identity headers on outgoing requests once
     * CrystalManager has settings, and forwards the index version from each such response.
     */
    public static final class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            String custom_headername = originalRequest.header("X-Sopush-Appkey");

            // Headers are added only when init is done, the settings have a non-empty SDK version
            // and app key, and the request has no X-Sopush-Appkey yet. That last test keeps a
            // request that already carries the header from getting it twice.
            if (CrystalManager.getInstance().isInitialized() && CrystalManager.getInstance().getSettings() != null && TextUtils.isEmpty(custom_headername) && !TextUtils.isEmpty(CrystalManager.getInstance().getSettings().getSdkVersion()) && !TextUtils.isEmpty(CrystalManager.getInstance().getSettings().getAppKey())) {
                Request.Builder builder = originalRequest.newBuilder();
                builder.addHeader("X-Sopush-Appkey", CrystalManager.getInstance().getSettings().getAppKey());
                builder.addHeader("X-Sopush-Appversion", CrystalManager.getInstance().getSettings().getSdkVersion());
                if (!TextUtils.isEmpty(CrystalManager.getInstance().getSettings().getOsVersion())) {
                    // The X-Sopush-AppEnv header takes the settings' getOsVersion value and is
                    // left off when that is empty.
                    builder.addHeader("X-Sopush-AppEnv", CrystalManager.getInstance().getSettings().getOsVersion());
                }

                Response response = chain.proceed(builder.build());
                if (response != null) {
                    // versionId is null when the response has no X-Freya-Index header; it is still
                    // passed to indexUpdateHandler along with the settings' context.
                    String versionId = response.header("X-Freya-Index");
                    IndexConfig.getInstance().indexUpdateHandler(CrystalManager.getInstance().getSettings().getContext(), versionId);
                }

                return response;
            } else {
                return chain.proceed(originalRequest);
            }
        }
    }

    /**
     * Extends KeysCallback with a status code; withIntCallback stores it as the ordinary listener.
     */
    public interface IntCallback extends ConfigCore.KeysCallback {
        void onStatus(int status);
    }

    /**
     * Receives the set of keys that changed; LegacyConfig wraps this to call its argument-less
     * ConfigChangeListener.
     */
    public interface KeysCallback {
        void onKeysChanged(HashSet<String> keys);
    }

    /**
     * Marks a string that holds one of the environment names above.
     */
    public @interface Env {
    }

    /**
     * Marks a value (such as the env) whose change resets the loaded config.
     */
    public @interface Sensitive {
    }
}
