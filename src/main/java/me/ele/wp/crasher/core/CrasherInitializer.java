/*
 * Collects the app's crash-reporting settings at construction and applies them in init. The
 * reporter is built and enabled first, then the activity lifecycle callbacks and the crash-caught
 * listener are registered with CrashHelper.
 */
package me.ele.wp.crasher.core;

import android.app.Application;

import me.ele.wp.crasher.CrashCallback;
import me.ele.wp.crasher.CrashHelper;

/**
 * One-call setup of the crash reporter: enables it with the app's ids (reporter defaults of
 * CrashHelper.ReporterBuilder), registers the lifecycle callbacks and the optional crash callback.
 */
public class CrasherInitializer {

    private final Application application;
    private final String appId;
    private final String appKey;
    private final String appVersion;
    private final String channel;
    private final CrashCallback callback;

    public CrasherInitializer(Application application, String appId, String appKey, String appVersion,
                              String channel, CrashCallback callback) {
        this.application = application;
        this.appId = appId;
        this.appKey = appKey;
        this.appVersion = appVersion;
        this.channel = channel;
        this.callback = callback;
    }

    public void init() {
        // The empty string fills a ReporterBuilder argument between channel and version;
        // appVersion is passed last even though this class's constructor takes it before channel.
        new CrashHelper.ReporterBuilder(application, appId, appKey, channel, "", appVersion).enable();
        CrashHelper.registerLifeCallbacks(application);
        CrashHelper.setCrashCaughtListener(callback);
    }
}
