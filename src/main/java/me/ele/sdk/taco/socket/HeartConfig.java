/*
 * Gson-mapped heartbeat settings: one foreground interval and a background range with min, max,
 * step and ready count. The field initializers are the defaults when the JSON omits a key.
 */
package me.ele.sdk.taco.socket;

import com.google.gson.annotations.SerializedName;

public class HeartConfig {
    @SerializedName("foreground_heart")
    public long foregroundHeart = 180L;
    @SerializedName("background_heart")
    public HeartRange backgroundHeart = new HeartRange();


    public static class HeartRange {
        @SerializedName("min_heart")
        public long minHeart = 180L;
        @SerializedName("max_heart")
        public long maxHeart = 240L;
        @SerializedName("heart_step")
        public long heartStep = 12L;
        @SerializedName("ready_count")
        public int readyCount = 3;

    }
}
