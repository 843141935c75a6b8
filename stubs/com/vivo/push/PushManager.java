// Stand-in for the vivo push SDK: no device supports it here (isEnablePush false); no push is delivered.
package com.vivo.push;

import android.content.Context;

public class PushManager {

    private static PushManager instance;

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize() {
    }

    public String getVersion() {
        return "2.3.1";
    }

    public boolean isEnablePush() {
        return false;
    }
}
