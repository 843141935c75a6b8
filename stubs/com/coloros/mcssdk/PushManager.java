// Stand-in for the OPPO (ColorOS) push SDK: no device supports it here; register and aliases are answered through the callback (code 0), no push is delivered.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private PushCallback callback;
    private String registerId;
    private boolean paused;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always false here, so no device counts as supported, while the ColorOS SDK answers true on
     * OPPO phones whose system push service supports it.
     */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    public synchronized void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.callback = callback;
        if (registerId == null) {
            registerId = UUID.randomUUID().toString();
        }
        callback.onRegister(0, registerId);
    }

    public synchronized void resumePush() {
        paused = false;
    }

    public synchronized void pausePush() {
        paused = true;
    }

    public synchronized void setAliases(List<String> aliases) {
        if (callback == null) {
            return;
        }
        List<SubscribeResult> results = new ArrayList<>();
        for (String alias : aliases) {
            results.add(new SubscribeResult(alias));
        }
        callback.onSetAliases(0, results);
    }

    public String getSDKVersion() {
        return "1.0.1";
    }
}
