// Stand-in for the UT (user tracking) analytics SDK: exposure tracking per activity (nothing is tracked or sent).
package com.ut.mini.internal;

import android.app.Activity;

public class UTTeamWork {

    private static final UTTeamWork INSTANCE = new UTTeamWork();

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    public synchronized void startExpoTrack(Activity activity) {
    }

    public synchronized void stopExpoTrack(Activity activity) {
    }
}
