/*
 * Holds the settings of one version check and is filled only through its nested Builder. The
 * Builder starts from defaults: environment from EnvManager, the LATEST path, the last known
 * coordinates and an empty condition map. Callers override these by chaining, then check() copies
 * the Builder's state into a new UpgradeRequest and hands it to the UpgradeManager given at
 * construction, returning that manager's Cancelable. A callback must be set before create runs, so
 * the no-argument check() supplies an empty CheckCallbackAdapter.
 */
package me.ele.upgrademanager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.EnvManager;
import me.ele.upgrademanager.callback.CheckCallback;
import me.ele.upgrademanager.callback.CheckCallbackAdapter;
import me.ele.upgrademanager.download.Cancelable;

/**
 * UpgradeRequest是用于检测新版本的请求
 */
public class UpgradeRequest {
    private boolean autoDownloadOnWifi;
    private UpgradeEnv env;
    private CheckCallback listener;
    private String city;
    private UpgradeEnv.Path path;
    private Map<String, String> customConditions;
    /**
     * Filled by the Builder with the keys "longitude" and "latitude".
     */
    private Map<String, Object> location;
    private Object tag;

    UpgradeRequest(Builder builder) {
        autoDownloadOnWifi = builder.autoDownloadOnWifi;
        env = builder.env;
        listener = builder.listener;
        city = builder.city;
        path = builder.path;
        // The maps are taken by reference from the Builder, so later changes made through that
        // Builder also appear in this request.
        customConditions = builder.customConditions;
        location = builder.location;
        // Without a caller tag the request tags itself, so getTag never returns null here.
        tag = builder.tag == null ? this : builder.tag;
    }

    public boolean isAutoDownloadOnWifi() {
        return autoDownloadOnWifi;
    }

    public UpgradeEnv getEnv() {
        return env;
    }

    public CheckCallback getListener() {
        return listener;
    }

    public String getCity() {
        return city;
    }

    public Map<String, String> getCustomConditions() {
        return customConditions;
    }

    public Map<String, Object> getLocation() {
        return location;
    }

    public UpgradeEnv.Path getPath() {
        return path;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "UpgradeRequest{" +
                "autoDownloadOnWifi=" + autoDownloadOnWifi +
                ", env=" + env +
                ", listener=" + listener +
                ", city='" + city + '\'' +
                ", path=" + path +
                ", customConditions=" + customConditions +
                ", location=" + location +
                ", tag=" + (tag == this ? "this" : tag) +
                '}';
    }

    public static final class Builder {
        private String city;
        private CheckCallback listener;
        private boolean autoDownloadOnWifi = false;
        /**
         * This default is replaced in the constructor by the value derived from EnvManager.
         */
        private UpgradeEnv env = UpgradeEnv.PRODUCTION;
        private UpgradeEnv.Path path = UpgradeEnv.Path.LATEST;
        private Map<String, String> customConditions = new HashMap<>();
        private Map<String, Object> location = new HashMap<>();
        /**
         * Public, so it can be set directly as well as through tag().
         */
        public Object tag;
        private UpgradeManager manager;

        public Builder(UpgradeManager manager) {
            this.manager = manager;
            // Chooses PRODUCTION or TESTING from EnvManager's production flag; env() can still
            // override it later.
            env = EnvManager.isProduction() ? UpgradeEnv.PRODUCTION : UpgradeEnv.TESTING;
            // Seeds the location map with the last known coordinates from BaseValueProvider;
            // location is private, so callers can't replace these values.
            location(BaseValueProvider.getLastLongitude(), BaseValueProvider.getLastLatitude());
        }

        /**
         * A null environment raises IllegalArgumentException, while path and customConditions
         * raise NullPointerException for null.
         */
        public Builder env(UpgradeEnv env) {
            if (env == null) {
                throw new IllegalArgumentException("UpgradeEnv == null");
            }
            this.env = env;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder autoDownloadOnWifi(boolean autoDownload) {
            this.autoDownloadOnWifi = autoDownload;
            return this;
        }

        public Builder latest() {
            this.path = UpgradeEnv.Path.LATEST;
            return this;
        }

        public Builder stable() {
            this.path = UpgradeEnv.Path.STABLE;
            return this;
        }

        public Builder path(UpgradeEnv.Path path) {
            if (path == null) {
                throw new NullPointerException();
            }
            this.path = path;
            return this;
        }

        /**
         * Replaces the whole map, dropping entries added earlier with customCondition; the given
         * map itself is stored, so later customCondition calls write into the caller's map.
         */
        public Builder customConditions(Map<String, String> customConditions) {
            if (customConditions == null) {
                throw new NullPointerException();
            }
            this.customConditions = customConditions;
            return this;
        }

        public Builder latestReleaseWithVersion() {
            this.path = UpgradeEnv.Path.LATEST_RELEASE_WITH_VERSION;
            return this;
        }

        private Builder city(String city) {
            if (TextUtils.isEmpty(city)) {
                throw new IllegalArgumentException("city is empty");
            }
            this.city = city;
            return this;
        }

        /**
         * Key and value must both be non-empty; putting an existing key again overwrites its
         * earlier value.
         */
        public Builder customCondition(String key, String value) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                throw new IllegalArgumentException("condition's key or value can't be empty");
            }
            this.customConditions.put(key, value);
            return this;
        }

        private void location(float lon, float lat) {
            location.put("longitude", lon);
            location.put("latitude", lat);
        }

        /**
         * The empty adapter lets callers check without listening while still passing the null
         * check in callback.
         */
        public Cancelable check() {
            return check(new CheckCallbackAdapter() {
            });
        }

        public Cancelable check(CheckCallback callback) {
            return callback(callback).create();
        }

        Builder callback(CheckCallback callback) {
            if (callback == null) {
                throw new IllegalArgumentException("UpgradeCallback == null");
            }
            this.listener = callback;
            return this;
        }

        /**
         * Each call builds a new request from the Builder's current state, so one Builder can
         * issue several checks, which then share the same maps.
         */
        Cancelable create() {
            UpgradeRequest request = new UpgradeRequest(this);
            return manager.executeRequest(request);
        }
    }
}
