// Stand-in for the Getui push SDK: initialize hands out a per-process client id, switches and alias are accepted; no push is delivered.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    private boolean on;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        on = true;
    }

    /**
     * The id exists right after initialize here, while Getui gets its id from its servers, so it
     * can be null at first.
     */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized void turnOnPush(Context context) {
        on = true;
    }

    public synchronized void turnOffPush(Context context) {
        on = false;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return clientId != null;
    }

    public String getVersion(Context context) {
        return "2.13.2.0";
    }
}
