/*
 * Reads heartbeat and reconnect settings from LegacyConfig under one namespace and parses the JSON
 * with the shared Gson. Parse failures are printed and fall back to defaults.
 */
package me.ele.sdk.taco.di.module;

import com.google.gson.internal.$Gson$Types;

import me.ele.config.LegacyConfig;
import me.ele.mt.taco.b.GsonProvider;
import me.ele.sdk.taco.socket.HeartConfig;

public class DefaultTacoConfig implements TacoConfig {

    private static final String CONFIG_NAMESPACE = "me.ele.mt.taco";

    @Override
    public HeartConfig getHeartbeatConfig() {
        HeartConfig config;
        // With the default "{}", no field is read from JSON; a parse error falls back to new
        // HeartConfig().
        String json = LegacyConfig.getString(CONFIG_NAMESPACE, "heartbeat_config", "{}");
        try {
            config = GsonProvider.getGson().fromJson(json, HeartConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            config = new HeartConfig();
        }
        return config;
    }

    @Override
    public long[] getReconnectIntervals() {
        // A value such as [1000,2000] becomes {1000, 2000}; the default [] or a parse error leaves
        // an empty array.
        String reconnectConfig = LegacyConfig.getString(CONFIG_NAMESPACE, "throttle_reconnect_intervals", "[]");
        long[] longs = {};
        try {
            // 加 arrayOf 是因为，这样合成的是一个数组
            longs = (long[]) GsonProvider.getGson().fromJson(reconnectConfig, $Gson$Types.arrayOf(long.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longs;
    }
}
