// Stand-in for the Motu crash reporter SDK (com.alibaba.motu.crashreporter): catches uncaught exceptions, asks the app's listener for its crash info (nothing is sent) and hands on to the previous handler.
package com.alibaba.motu.crashreporter;

import android.content.Context;

public class MotuCrashReporter {

    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    private volatile IUTCrashCaughtListener listener;
    private boolean enabled;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean enable(Context context, String appId, String appKey, String channel,
                                       String ttid, String appVersion, ReporterConfigure configure) {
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
        IUTCrashCaughtListener l = listener;
        if (l != null) {
            try {
                l.onCrashCaught(thread, ex);
            } catch (Throwable ignored) {
                // a failing listener must not hide the crash
            }
        }
    }

    public void setCrashCaughtListener(IUTCrashCaughtListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here; the Motu SDK attaches the nick to the crash reports it uploads.
     */
    public void setUserNick(String nick) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void registerLifeCallbacks(Context context) {
        // the stand-in has no page-trail to record
    }
}
