/*
 * Keeps the registered SDKs for the request body, plus a lazily parsed copy of the cached SDK
 * config JSON. The per-SDK OnlineConfig objects are built on first use and memoized. All public
 * methods synchronize on the instance, so ConfigUpdater's callback thread and readers do not race.
 * After Cache.updateEnv, a configByName call with refresh true is what makes it re-read the other
 * environment's cached JSON.
 */
package me.ele.configmanager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registered SDKs (name -> version) and their configs, kept as one JSON object keyed by SDK
 * name ({"gandalf": {...}, "push": {...}}) in the cache.
 */
class SdkConfigManager {

    private final Cache cache;
    /**
     * SDK name to version, in registration order; a second register for a name replaces its
     * version.
     */
    private final Map<String, String> registered = new LinkedHashMap<>();
    /**
     * Memoized per-SDK configs, cleared whenever root is replaced.
     */
    private final Map<String, OnlineConfig> configs = new LinkedHashMap<>();
    /**
     * Parsed SDK config root. It stays null until the first read, and after that it is never null
     * because parse falls back to an empty object.
     */
    private JSONObject root;

    SdkConfigManager(Cache cache) {
        this.cache = cache;
    }

    synchronized void register(String sdkName, String version) {
        registered.put(sdkName, version);
    }

    synchronized Map<String, String> registeredSdks() {
        // A copy, so ConfigUpdater can iterate it after the lock is released.
        return new LinkedHashMap<>(registered);
    }

    /**
     * The SDK's config; refresh re-reads the cached JSON first. Unknown SDKs get OnlineConfig.EMPTY.
     */
    synchronized OnlineConfig configByName(String sdkName, boolean refresh) {
        // The first call, or any call with refresh, re-reads the cache and drops every memoized
        // config.
        if (refresh || root == null) {
            root = parse(cache.getSdkConfigString());
            configs.clear();
        }
        OnlineConfig config = configs.get(sdkName);
        // An SDK missing from the JSON is memoized as EMPTY, so repeat lookups skip the JSON
        // search.
        if (config == null) {
            JSONObject json = root.optJSONObject(sdkName);
            config = json == null ? OnlineConfig.EMPTY : new OnlineConfig(json);
            configs.put(sdkName, config);
        }
        return config;
    }

    /**
     * Stores the SDK configs the server answered; null keeps the current ones.
     */
    synchronized void newConfig(String sdkConfigJson, boolean notify) {
        if (sdkConfigJson == null) {
            return;
        }
        // Stored under the key for the environment that is current now, then parsed, so that later
        // configByName calls see the new values without a refresh.
        cache.putSdkConfigString(sdkConfigJson);
        root = parse(sdkConfigJson);
        configs.clear();
    }

    /**
     * A null or malformed string yields an empty object, which makes every lookup answer EMPTY.
     */
    private static JSONObject parse(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }
}
