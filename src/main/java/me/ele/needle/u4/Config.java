/*
 * Read-only settings holding a debug flag, an app key and an app version. A Config can be made
 * only through the nested Builder, whose setters chain and whose create() hands the collected
 * values to the private constructor.
 */
package me.ele.needle.u4;

import android.text.TextUtils;

public class Config {
    private boolean debugMode;
    private String appkey;
    private String appVersion;

    private Config(boolean debugMode, String appkey, String appVersion) {
        // A null or empty key or version throws IllegalArgumentException. debugMode is not checked
        // and is false when the builder never sets it.
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(appVersion)) {
            throw new IllegalArgumentException("appKey 或 appVersion不能为空");
        }

        this.debugMode = debugMode;
        this.appkey = appkey;
        this.appVersion = appVersion;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public static class Builder {
        private boolean debugMode;
        private String appkey;
        private String appVersion;

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;

            return this;
        }

        public Builder appKey(String appKey) {
            this.appkey = appKey;

            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;

            return this;
        }

        /**
         * Validation happens only here, not in the setters, so the builder can be filled in any
         * order and fails only at create().
         */
        public Config create() {
            return new Config(debugMode, appkey, appVersion);
        }
    }
}
