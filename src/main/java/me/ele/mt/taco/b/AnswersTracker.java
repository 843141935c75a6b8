/*
 * Sends count and timing events to an APFAnswers instance tagged with the taco SDK name, but only
 * while Sampler.enabled is true. Sampler picks a device bucket from the device id and compares it
 * with a percentage from remote config. init re-evaluates that choice whenever the config changes,
 * and recording stays on until init runs.
 */
package me.ele.mt.taco.b;

import android.text.TextUtils;

import java.util.HashMap;

import me.ele.foundation.Device;
import me.ele.wp.apfanswers.APFAnswers;

public class AnswersTracker {
    private static APFAnswers answers = new APFAnswers();
    static {
        answers.setSdk("taco", "1.8.3");
    }

    public static void recordCount(String id) {
        if (answers != null && AnswersTracker.Sampler.enabled) {
            recordCountEvent(id, null, null);
        }
    }

    public static void recordCountEvent(String id, HashMap<String, Object> extra, HashMap<String, String> tags) {
        if (answers != null && AnswersTracker.Sampler.enabled) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("id", id);
            if (extra != null) {
                payload.put("extra", extra);
            }

            if (tags != null) {
                payload.put("tags", tags);
            }

            // The payload holds the id plus the extra and tags maps, each put only when non-null.
            answers.record("count", payload);
        }
    }

    public static void recordTiming(String id, long duration) {
        if (answers != null && AnswersTracker.Sampler.enabled) {
            recordTimingEvent(id, duration, null, null);
        }
    }

    public static void recordTimingEvent(String id, long duration, HashMap<String, Object> extra, HashMap<String, String> tags) {
        if (answers != null && AnswersTracker.Sampler.enabled) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("id", id);
            payload.put("value", duration);
            if (extra != null) {
                payload.put("extra", extra);
            }
            // Timing events always carry tags with OS set to Android; a map passed in by the
            // caller is changed in place to hold that entry.
            if (tags == null) {
                tags = new HashMap<>();
            }
            tags.put("OS", "Android");
            payload.put("tags", tags);
            answers.record("timing", payload);
        }
    }

    public static class Sampler {
        private static String deviceId;
        public static boolean enabled = true;

        public static void init() {
            refreshEnabled();
            me.ele.config.LegacyConfig.registerListener(new me.ele.config.LegacyConfig.ConfigChangeListener() {
                public void onConfigChanged() {
                    Sampler.refreshEnabled();
                }
            });
        }

        // Samples devices by hashing the device id into a 0-99 bucket
        private static void refreshEnabled() {
            // The device id is fetched only while the cached one is empty, so once found it is
            // reused on every refresh.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Device.getFoundationDeviceId();
            }

            int hash = 0;
            if (!TextUtils.isEmpty(deviceId)) {
                hash = Math.abs(deviceId.hashCode()) % 100;
            }

            int enabledPercent = 5;
            try {
                enabledPercent = me.ele.config.LegacyConfig.getInt("me.ele.wp.taco", "enabled_percent", 5);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With the default of 5, buckets 0 to 5 pass (six of the hundred), so hash 5 enables
            // and hash 6 disables. An empty device id leaves hash at 0, which enables for any
            // percent of 0 or more. A config read failure keeps the default of 5.
            AnswersTracker.Sampler.enabled = enabledPercent >= hash;
        }
    }
}
