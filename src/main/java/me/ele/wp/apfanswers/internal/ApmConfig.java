/*
 * Keeps the process-wide switches read by the logger and fills them from remote config, using
 * random sampling to decide whether recording stays enabled.
 */
package me.ele.wp.apfanswers.internal;

import android.content.Context;

import me.ele.config.LegacyConfig;

class ApmConfig {
    static boolean enable = true;
    static boolean debug = false;
    static boolean throwError = true;
    static boolean backgroundUpload = true;
    static int max_local_count = 10;
    static void load(Context context) {
        // Debug mode skips both the remote config and the sampling, so setDebugEnable must run
        // before init to take effect here.
        if (debug) {
            enable = true;
            return;
        }
        // enable_percent stays 100 if the config read throws. After the try, the draw
        // (int)(Math.random()*101) is 0..100, and recording stays on when the draw is at most
        // enable_percent. So 100 always enables, and 30 enables draws 0 to 30.
        int enable_percent = 100;
        int max_upload_interval = 0;
        try {
            enable_percent = LegacyConfig.getInt("me.ele.wp.apfanswers", "enabled_percent", 100);
            max_upload_interval = LegacyConfig.getInt("me.ele.wp.apfanswers", "max_upload_interval", 0);
            LegacyConfig.getInt("me.ele.wp.apfanswers", "timeout_for_resource", 0);
            max_local_count = LegacyConfig.getInt("me.ele.wp.apfanswers", "max_local_count", 10);
            if (max_upload_interval > 0) {
                ApmLogger.setUploadInterval(max_upload_interval);
            }
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        // 按百分比随机抽样启用
        enable = !(enable_percent < (int)(Math.random()*101));
    }
}
