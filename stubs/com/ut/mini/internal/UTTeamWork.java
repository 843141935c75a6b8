// Stand-in for the UT (user tracking) analytics SDK: exposure tracking per activity (which activities are being tracked, in memory; nothing sent).
package com.ut.mini.internal;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class UTTeamWork {

    private static final UTTeamWork INSTANCE = new UTTeamWork();

    private final Set<Activity> tracked = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    public synchronized void startExpoTrack(Activity activity) {
        if (activity != null) {
            tracked.add(activity);
        }
    }

    public synchronized void stopExpoTrack(Activity activity) {
        tracked.remove(activity);
    }
}
