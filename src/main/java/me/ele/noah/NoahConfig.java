/*
 * Carries the settings a host app hands to the Noah web container. A Builder collects values
 * through chained setters, and build() copies them onto a new NoahConfig; the private constructor
 * means instances come only from the builder. After build(), only extras can still be replaced,
 * through setExtras. Most fields pass through unchanged, but hosts is derived inside build() from
 * secure and the two URLs rather than taken from the builder. The logger is never null on a built
 * config, because both constructors seed an AndroidLog and Builder.setLogger ignores null.
 */
package me.ele.noah;

import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.jsbridge.api.WVUploadService;
import android.taobao.windvane.util.log.AndroidLog;
import android.taobao.windvane.util.log.ILog;

import java.util.HashMap;

import me.ele.noah.device.DeviceInfo;

/**
 * Noah configuration, created through {@link Builder}.
 */

public class NoahConfig {
    /**
     * current application debug mode
     */
    private boolean debug;
    /**
     * Chooses which URL build() puts into hosts: true selects onlineUrl, false selects dailyUrl.
     */
    private boolean secure;
    private boolean autoLoad;
    /**
     * application key
     */
    private String appKey;
    /**
     * application version
     */
    private String appVersion;
    /**
     * application ttid
     */
    private String ttid;
    /**
     * appSecret
     */
    private String appSecret;
    /**
     * uuid
     */
    private String uuid;
    /**
     * appChannel
     */
    private String channel;

    private String domain;
    /**
     * daily url
     */
    private String dailyUrl;
    /**
     * online url
     */
    private String onlineUrl;
    /**
     * hosts
     */
    private String[] hosts;
    private EnvEnum env;
    private boolean trace;
    /**
     * Never null: the constructor seeds an AndroidLog, and build() copies the builder's logger,
     * which also can never be null.
     */
    private ILog logger;
    private Class<? extends WVUploadService> uploadService;
    private DeviceInfo listener;

    private String appTag;
    private String appName;

    /**
     * Raw map shared by reference with the builder. It is the only field that can be replaced
     * after build(), through setExtras.
     */
    private HashMap extras;

    /**
     * The AndroidLog assigned here is overwritten by build() with the builder's logger, so it only
     * matters for an instance created and not yet filled in.
     */
    private NoahConfig() {
        this.logger = new AndroidLog();
    }

    public HashMap getExtras() {
        return extras;
    }

    public void setExtras(HashMap extras) {
        this.extras = extras;
    }

    public static class Builder {

        private boolean debug;
        private boolean secure;
        private boolean autoLoad;
        private String appKey;
        private String appVersion;
        private String ttid;
        private String appSecret;
        private String uuid;
        private String channel;

        private String dailyUrl;
        private String onlineUrl;
        /**
         * build() does not copy this value; config.hosts is computed from secure and the two URLs
         * instead.
         */
        private String[] hosts;
        private String domain;
        private EnvEnum env;
        private boolean trace;
        private ILog logger;
        private Class<? extends WVUploadService> uploadService;
        private DeviceInfo listener;
        private String appTag;
        private String appName;

        private HashMap extras;

        public HashMap getExtras() {
            return extras;
        }

        public void setExtras(HashMap extras) {
            this.extras = extras;
        }

        /**
         * Seeds a default logger, so a builder that never calls setLogger still produces a config
         * with a working logger.
         */
        public Builder() {
            this.logger = new AndroidLog();
        }

        public Builder setUploadService(Class<? extends WVUploadService> service) {
            this.uploadService = service;
            return this;
        }

        public Builder setLogger(ILog logger) {
            // A null argument keeps the current logger (the AndroidLog default or an earlier one)
            // rather than clearing it.
            if (logger != null) this.logger = logger;
            return this;
        }

        public Builder setTrace(boolean trace) {
            this.trace = trace;
            return this;
        }


        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setTtid(String ttid) {
            this.ttid = ttid;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setHosts(String[] hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setEnv(EnvEnum env) {
            this.env = env;
            return this;
        }

        public Builder setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return this;
        }

        public Builder setOnlineUrl(String url) {
            this.onlineUrl = url;
            return this;
        }

        public Builder setDailyUrl(String url) {
            this.dailyUrl = url;
            return this;
        }

        public Builder setListener(DeviceInfo listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Sets both app identifiers in one call; either may be null and is copied as given.
         */
        public Builder setAppInfo(String appTag, String appName) {
            this.appTag = appTag;
            this.appName = appName;
            return this;
        }

        /**
         * Copies builder fields onto a new config by plain assignment, so reference values such as
         * extras, hosts input, listener and logger are shared, not cloned. Calling build() twice
         * yields two configs that share those objects.
         */
        public NoahConfig build() {
            NoahConfig config = new NoahConfig();
            config.debug = debug;
            config.secure = secure;
            config.appKey = appKey;
            config.appVersion = appVersion;
            config.ttid = ttid;
            config.appSecret = appSecret;
            config.uuid = uuid;
            config.channel = channel;
            config.domain = domain;
            config.env = env;
            config.autoLoad = autoLoad;
            config.trace = trace;
            config.logger = logger;
            config.uploadService = uploadService;
            config.onlineUrl = onlineUrl;
            config.dailyUrl = dailyUrl;
            // Example: secure=true with onlineUrl "A" gives hosts {"A"}. secure=false with
            // dailyUrl never set gives {null}, which is a one-element array holding null rather
            // than an empty array.
            config.hosts = new String[]{secure ? onlineUrl : dailyUrl};
            config.listener = listener;

            config.extras = extras;

            config.appTag = appTag;
            config.appName = appName;

            return config;
        }
    }

    public String getOnlineUrl() { return onlineUrl; }

    public String getDailyUrl() {
        return dailyUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSecure() {
        return secure;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getTtid() {
        return ttid;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getUuid() {
        return uuid;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the config's own array, so writing into it changes the hosts this config reports
     * afterwards.
     */
    public String[] getHosts() {
        return hosts;
    }

    public String getDomain() {
        return domain;
    }

    public EnvEnum getEnv() {
        return env;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public boolean isTrace() { return trace; }

    public ILog getLogger() {
        return logger;
    }

    public Class<? extends WVUploadService> getUploadService() {
        return uploadService;
    }

    public DeviceInfo getListener() {
        return this.listener;
    }

    public String getAppTag() {
        return appTag;
    }

    public String getAppName() {
        return appName;
    }
}
