/*
 * Carries the SDK's per-app settings, filled once from ConfigCore.InitBuilder and read by every
 * config component through CrystalManager. uuid and env are rewritten at runtime by
 * ConfigRepository and CrystalManager. The class also builds the request URL from env, appKey,
 * appCodeVersion and the SDK version.
 */
package me.ele.config.crystal;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ta.utdid2.device.UTDevice;

import me.ele.config.ConfigCore;
import me.ele.config.ConfigLogger;

public class ConfigSettings {
    private String sdkVersion;
    private String uuid;
    private String env;
    private String appKey;
    private String appCodeVersion;
    private String appCode;
    private String utdid;
    private String pushKey;
    private String cacheDir;
    private boolean debugEnabled;
    private Context context;
    private boolean preloadEnabled;
    private boolean autoRefresh = false;
    private String defaultModuleId;

    /**
     * Context is set first because setUtdid and the cache directory both read it. The cache
     * directory is the context's cache dir plus /crystal, and the fixed SDK version set later
     * overwrites the builder's value.
     */
    ConfigSettings(ConfigCore.InitBuilder initBuilder) {
        this.setContext(initBuilder.getContext());
        this.setSdkVersion(initBuilder.getSdkVersion());
        this.setUuid(initBuilder.getUuid());
        this.setEnv(initBuilder.getEnv());
        this.setAppKey(initBuilder.getAppKey());
        this.setAppCodeVersion(initBuilder.getAppCodeVersion());
        this.setUtdid(initBuilder.getUtdid());
        this.setPushKey(initBuilder.getPushKey());
        this.setDebugEnabled(initBuilder.isDebugEnabled());
        this.setAppCode(initBuilder.getAppCode());
        this.setCacheDir(getContext().getCacheDir() + "/crystal");
        this.setSdkVersion("1.2.4");
        this.setAutoRefresh(initBuilder.isAutoRefresh());
        this.setPreloadEnabled(initBuilder.isPreloadEnabled());
        this.defaultModuleId = initBuilder.getProcess();
    }

    /**
     * The module read when a key is looked up without one: the process the app named at init.
     */
    public String getDefaultModuleId() {
        return defaultModuleId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }


    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        // Also switches ConfigLogger on or off for the whole process.
        ConfigLogger.setEnabled(debugEnabled);
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public void setEnv(@ConfigCore.Sensitive String env) {
        this.env = env;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    private ConfigSettings setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    /**
     * Cleared to null by ConfigRepository.resetSnapshots and set after each accepted document; an
     * empty value lets the next document from any source through.
     */
    public ConfigSettings setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private ConfigSettings setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    private ConfigSettings setAppCodeVersion(String appCodeVersion) {
        this.appCodeVersion = appCodeVersion;
        return this;
    }

    /**
     * A null utdid falls back to the one UTDevice reports for the context.
     */
    private ConfigSettings setUtdid(String utdid) {
        this.utdid = utdid;
        if (utdid == null) {
            this.utdid = UTDevice.getUtdid(getContext());
        }
        return this;
    }

    public ConfigSettings setPushKey(String pushKey) {
        this.pushKey = pushKey;
        return this;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public String getCacheDir() {
        return this.cacheDir;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppCodeVersion() {
        return appCodeVersion;
    }

    public Context getContext() {
        return this.context;
    }

    public String getPushKey() {
        return pushKey;
    }

    public String getUtdid() {
        return utdid;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppKey() {
        return appKey;
    }

    @NonNull
    public String getEnv() {
        return env;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    /**
     * Only ppe and prod select the production base URL; any other env, or an empty one, uses the
     * test URL.
     */
    public boolean isProdEnv() {
        return !TextUtils.isEmpty(env) && (env.equals("ppe") || env.equals("prod"));
    }

    /**
     * When the youcai.api.host system property is set, it replaces both base URLs and gets a
     * trailing slash.
     */
    public String getBaseUrl() {
        // The build's one host setting (see me.ele.okhttp.HostOverrideInterceptor) also moves this SDK.
        String host = System.getProperty("youcai.api.host");
        if (host != null) {
            return host + "/";
        }
        return isProdEnv() ? CrystalConstants.PROD_BASE_URL
                : CrystalConstants.TEST_BASE_URL;
    }

    /**
     * Example: appKey k, appCodeVersion 3, env prod and SDK version 1.2.4 give the base URL
     * followed by
     * getLastestCrystalConfig?appKey=k&appCodeVersion=3&env=prod&sdkVersion=1.2.4&platform=Android;
     * the values are inserted as they are.
     */
    public String getConfigUrl() {


        return getBaseUrl() + String.format(
                "getLastestCrystalConfig?appKey=%s&appCodeVersion=%s&env=%s&sdkVersion=%s&platform=Android",
                getAppKey(), getAppCodeVersion(), getEnv(), getSdkVersion());
    }

    public String getUuid() {
        return this.uuid;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND.toLowerCase();
    }
}
