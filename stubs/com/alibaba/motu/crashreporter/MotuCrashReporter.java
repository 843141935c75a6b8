// Stand-in for the Motu crash reporter SDK (com.alibaba.motu.crashreporter): catches uncaught exceptions, keeps the last report in memory (never sent) and hands on to the previous handler.
package com.alibaba.motu.crashreporter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MotuCrashReporter {

    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    private volatile IUTCrashCaughtListener listener;
    private volatile String userNick;
    private volatile String extraInfo;
    private volatile ReporterConfigure configure;
    private volatile Map<String, Object> lastReport;
    private boolean enabled;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean enable(Context context, String appId, String appKey, String channel,
                                       String ttid, String appVersion, ReporterConfigure configure) {
        this.configure = configure;
        if (!enabled) {
            enabled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    onCrash(t, e);
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
                }
            });
        }
        return true;
    }

    void onCrash(Thread thread, Throwable ex) {
        Map<String, Object> report = new HashMap<>();
        report.put("thread", thread == null ? null : thread.getName());
        report.put("exception", String.valueOf(ex));
        report.put("userNick", userNick);
        report.put("extraInfo", extraInfo);
        IUTCrashCaughtListener l = listener;
        if (l != null) {
            try {
                Map<String, Object> extra = l.onCrashCaught(thread, ex);
                if (extra != null) {
                    report.putAll(extra);
                }
            } catch (Throwable ignored) {
                // a failing listener must not hide the crash
            }
        }
        lastReport = report;
    }

    public void setCrashCaughtListener(IUTCrashCaughtListener listener) {
        this.listener = listener;
    }

    public void setUserNick(String nick) {
        this.userNick = nick;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void registerLifeCallbacks(Context context) {
        // the stand-in has no page-trail to record
    }
}
