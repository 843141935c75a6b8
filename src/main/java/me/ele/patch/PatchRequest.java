/*
 * Describes a single patch-check request and builds it through a fluent Builder bound to a Shallow
 * instance. Callers set options on the Builder, whose setters reject null or empty values. Then
 * build() or execute() constructs the request, passes it to Shallow.dispatchPatchRequest and
 * returns the Cancellable from that call. The constructor fills two gaps from outside state. A
 * missing patch version comes from the last installed version that Shallow keeps, and a missing
 * build version comes from the application's version code.
 */
package me.ele.patch;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.foundation.Application;
import me.ele.patch.download.Cancellable;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.manager.PatchTestEnv;

public final class PatchRequest {

    private PatchType type;
    private boolean enableLog;

    private String patchVersion;
    private PatchEnv env;
    private String appBuildVersion;
    private PatchListener listener;

    private String city;
    private PatchTestEnv testEnv;
    private String testPatchId;
    private String appVersionName;
    private String sdkVersionName;
    private Map<String, String> extras;

    public PatchType patchType() {
        return type;
    }

    public boolean enableLog() {
        return enableLog;
    }

    public String patchVersion() {
        return patchVersion;
    }

    public PatchEnv PatchEnv() {
        return env;
    }

    public String appBuildVersion() {
        return appBuildVersion;
    }

    public PatchListener listener() {
        return listener;
    }

    public String city() {
        return city;
    }

    public PatchTestEnv testEnv() {
        return testEnv;
    }

    public String testPatchId() {
        return testPatchId;
    }

    public String appVersionName() {
        return appVersionName;
    }

    public String sdkVersionName() {
        return sdkVersionName;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * Copies the builder's values when the request is built, so later builder changes do not reach
     * this request. The one exception is extras, which is the same map object as the builder's.
     * Example: with no patchVersion set and a last installed version of "3", patchVersion becomes
     * "3"; if nothing was ever installed it stays null.
     */
    PatchRequest(Builder builder) {
        this.type = builder.patchType;
        this.enableLog = builder.enableLog;
        this.patchVersion = builder.patchVersion;
        if (this.patchVersion == null) {
            this.patchVersion = builder.shallow.findLastInstalledPatchVersion();
        }

        this.env = builder.env;

        this.appBuildVersion = builder.appBuildVersion;
        // A null build version falls back to the application's version code as a string, so a code
        // of 120 becomes "120".
        if (this.appBuildVersion == null) {
            this.appBuildVersion = String.valueOf(Application.getVersionCode());
        }

        this.listener = builder.listener;
        this.city = builder.city;

        this.testEnv = builder.testEnv;
        this.testPatchId = builder.testPatchId;
        this.appVersionName = builder.appVersionName;
        this.sdkVersionName = builder.sdkVersionName;
        this.extras = builder.extras;
    }

    /**
     * Starts from defaults of AndFix type, logging off and production for both environments.
     * patchVersion and appBuildVersion stay null unless set, which lets the PatchRequest
     * constructor resolve them.
     */
    public static final class Builder {
        private Shallow shallow;
        private PatchType patchType = PatchType.PATCH_ANDFIX;
        private boolean enableLog = false;
        private String patchVersion = null;
        private String city = null;
        private PatchEnv env = PatchEnv.PRODUCTION;
        private PatchTestEnv testEnv = PatchTestEnv.PRODUCTION;
        private String appBuildVersion = null;
        private String testPatchId;
        private String appVersionName;
        private String sdkVersionName;
        private Map<String, String> extras = new HashMap<>(2);
        private PatchListener listener;

        Builder(Shallow shallow) {
            this.shallow = shallow;
        }

        /**
         * Adapts the older AndurilPatch.Builder by copying its listener, build version,
         * environment and log flag, then dispatches immediately. Because each setter validates its
         * input, a null listener or environment, or an empty build version, on the old builder
         * throws IllegalArgumentException before any request is sent. Values already set on this
         * builder by earlier calls remain in place.
         */
        Cancellable compatOldBuilder(AndurilPatch.Builder builder) {
            if (builder == null) {
                throw new IllegalArgumentException("builder == null");
            }

            return this.listener(builder.getPatchListener())
                    .appBuildVersion(builder.getAppBuildVersion())
                    .patchEnv(builder.getPatchEnv())
                    .enableLog(builder.enableLog()).build();
        }

        private Builder city(String city) {
            if (TextUtils.isEmpty(city)) {
                throw new IllegalArgumentException("city is empty");
            }

            this.city = city;
            return this;
        }

        /**
         * Rejects null or empty strings; leaving the version unset makes the request use the last
         * installed one.
         */
        public Builder patchVersion(String patchVersion) {
            if (TextUtils.isEmpty(patchVersion)) {
                throw new IllegalArgumentException("PatchVersion is empty");
            }
            this.patchVersion = patchVersion;
            return this;
        }

        public Builder patchType(PatchType patchType) {
            if (patchType == null) {
                throw new IllegalArgumentException("PatchType == null");
            }

            this.patchType = patchType;
            return this;
        }

        public Builder enableLog(boolean enable) {
            this.enableLog = enable;
            return this;
        }

        /**
         * Sets the required listener and dispatches in one step; a null listener throws
         * IllegalArgumentException.
         */
        public Cancellable execute(PatchListener listener) {
            return listener(listener).build();
        }

        public Builder patchEnv(PatchEnv env) {
            if (env == null) {
                throw new IllegalArgumentException("PatchEnv == null");
            }

            this.env = env;
            return this;
        }

        public Builder patchTestEnv(PatchTestEnv testEnv) {
            if (testEnv == null) {
                throw new IllegalArgumentException("PatchTestEnv == null");
            }

            this.testEnv = testEnv;
            return this;
        }

        public Builder testPatchId(String testPatchId) {
            this.testPatchId = testPatchId;
            return this;
        }

        public Builder appBuildVersion(String appBuildVersion) {
            if (TextUtils.isEmpty(appBuildVersion)) {
                throw new IllegalArgumentException("appBuildVersion is empty");
            }

            this.appBuildVersion = appBuildVersion;
            return this;
        }

        /**
         * Each call creates a new PatchRequest from the current settings and returns the
         * Cancellable produced by Shallow.dispatchPatchRequest.
         */
        Cancellable build() {
            PatchRequest request = new PatchRequest(this);
            return shallow.dispatchPatchRequest(request);
        }

        Builder listener(PatchListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener == null");
            }

            this.listener = listener;
            return this;
        }

        public Builder appVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder sdkVersionName(String sdkVersionName) {
            this.sdkVersionName = sdkVersionName;
            return this;
        }

        /**
         * Silently skips pairs whose key or value is null or empty; a repeated key replaces the
         * earlier value, as HashMap does.
         */
        public Builder addExtraParams(String key, String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.extras.put(key, value);
            }
            return this;
        }
    }
}
