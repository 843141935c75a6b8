// Stand-in for the Meizu (Flyme) push SDK: register hands out a per-process push id, switch and alias are kept in memory; no push is delivered.
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static String pushId;
    private static boolean on = true;
    private static String alias;

    public static synchronized void register(Context context, String appId, String appKey) {
        if (pushId == null) {
            // Makes a random 32-hex-digit id locally; the Meizu SDK gets the push id from its push
            // service.
            pushId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static synchronized String getPushId(Context context) {
        return pushId;
    }

    public static synchronized void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
        PushManager.on = on;
    }

    public static synchronized void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        PushManager.alias = alias;
    }
}
