// Stand-in for the Weex SDK: the UI thread; events to an instance reach no script (no JS runtime).
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    /** A DOM event (type) for element ref of the instance: no script runs there to receive it. */
    public void fireEvent(String instanceId, String ref, String type) {
    }
}
