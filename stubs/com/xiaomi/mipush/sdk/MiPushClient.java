// Stand-in for the Xiaomi push SDK (MiPushClient): registration and switches are accepted and kept in memory; no push is ever delivered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static volatile String alias;
    private static volatile boolean paused;

    /**
     * Only checks its arguments, whereas the Xiaomi SDK also starts registering with its push
     * service.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        if (appId == null || appKey == null) {
            throw new IllegalArgumentException("MIPUSH_APPID / MIPUSH_APPKEY missing");
        }
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void resumePush(Context context, String category) {
        paused = false;
    }

    public static void pausePush(Context context, String category) {
        paused = true;
    }
}
