// Stand-in for the Huawei Mobile Services SDK (push switch): the switch is kept in memory.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {

    private static HmsMessaging instance;
    private boolean on = true;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    /**
     * Returns nothing here, while HmsMessaging.turnOnPush in HMS returns a Task that reports when
     * the switch took effect.
     */
    public synchronized void turnOnPush() {
        on = true;
    }

    public synchronized void turnOffPush() {
        on = false;
    }
}
