// Stand-in for the WindVane hybrid SDK: web core events. The system core is ready at once, so a callback is told
// onUCCorePrepared when it is set.
package android.taobao.windvane.extra.uc;

import android.taobao.windvane.webview.CoreEventCallback;

public class WVCoreSettings {
    private static final WVCoreSettings INSTANCE = new WVCoreSettings();
    private CoreEventCallback callback;

    public static WVCoreSettings getInstance() {
        return INSTANCE;
    }

    public void setCoreEventCallback(CoreEventCallback coreEventCallback) {
        callback = coreEventCallback;
        if (callback != null) {
            callback.onUCCorePrepared();
        }
    }
}
