/*
 * Builds monitoring events for the patch module. Each event carries the app's package name, its
 * version and the recorded patch version, all captured once at construction.
 */
package me.ele.instantfix.ut;

import me.ele.foundation.Application;
import me.ele.instantfix.FixUtils;
import me.ele.instantfix.PatchPrefs;
import me.ele.instantfix.ut.ITracker.TrackType;

public class AppMonitorEvent extends MonitorEvent {

    public static final String KEY_PATCH_VER = "patch_ver";
    public static final String KEY_PATCH_TYPE= "patch_type";

    public AppMonitorEvent(TrackType trackType) {
        super(trackType);
        putParam("app_id", Application.getApplicationContext().getPackageName());
        // Formatted as "name:code", so version name 1.2.0 with version code 120 gives "1.2.0:120".
        putParam("app_ver", FixUtils.getVersionName(Application.getApplicationContext())
                + ":" + FixUtils.getVersionCode(Application.getApplicationContext()));
        putParam(KEY_PATCH_VER, PatchPrefs.getInstance().getPatchVersion());
    }

    public static MonitorEvent create2(TrackType trackType) {
        return new AppMonitorEvent(trackType);
    }

}
