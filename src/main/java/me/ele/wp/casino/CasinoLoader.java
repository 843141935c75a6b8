/*
 * Loads the native library and routes app lifecycle events into prewarming. The static block reads
 * remote config and loads "casino-sdk" only when CasinoLoadCondition allows it. init then passes
 * foreground and background changes to PrewarmManager and registers a receiver for connectivity
 * broadcasts.
 */
package me.ele.wp.casino;

import android.content.Context;
import android.content.IntentFilter;

import me.ele.foundation.Application;
import me.ele.wp.casino.prewarm.BackgroundUtil;
import me.ele.wp.casino.prewarm.NetworkChangeReceiver;
import me.ele.wp.casino.util.CasinoLoadCondition;
import me.ele.wp.casino.util.CasinoRemoteConfig;

public class CasinoLoader {
    private static final String CONNECTIVITY_CHANGE_INTENT_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    private static NetworkChangeReceiver networkChangeReceiver;

    static {
        // Config is set up first because openCasino is checked right after it.
        CasinoRemoteConfig.init();
        if (CasinoLoadCondition.openCasino()) {
            System.loadLibrary("casino-sdk");
        }
    }

    public static void init() {
        // With no context nothing is registered. The context is cast to android.app.Application
        // below, so it must be one.
        Context app = Application.getApplicationContext();
        if (app == null) {
            return;
        }
        BackgroundUtil.getInstance().registerForegroundChanged((android.app.Application) app, new BackgroundUtil.ForegroundChangeListener() {
            @Override
            public void onForeground(boolean isForeground) {
                if (isForeground) {
                    PrewarmManager.getInstance().onForeground();
                } else {
                    PrewarmManager.getInstance().onBackground();
                }
            }
        });
        // Held in a static field, which keeps a reference to the registered receiver.
        networkChangeReceiver = new NetworkChangeReceiver();
        app.registerReceiver(networkChangeReceiver, new IntentFilter(CONNECTIVITY_CHANGE_INTENT_ACTION));
    }
}
