// Stand-in for the Weex SDK: instances by id, events to them, the UI thread.
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXSDKInstance> instances = new HashMap<>();
    private InitConfig initConfig;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    void setInitConfig(InitConfig config) {
        initConfig = config;
    }

    synchronized void register(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    synchronized void unregister(WXSDKInstance instance) {
        instances.remove(instance.getInstanceId());
    }

    public synchronized WXSDKInstance getSDKInstance(String instanceId) {
        return instances.get(instanceId);
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    /** Sends a DOM event (type) to element ref of the instance. */
    public void fireEvent(String instanceId, String ref, String type) {
        WXSDKInstance instance = getSDKInstance(instanceId);
        if (instance != null) {
            instance.onElementEvent(ref, type);
        }
    }
}
