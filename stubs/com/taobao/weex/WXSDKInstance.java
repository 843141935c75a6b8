// Stand-in for the Weex SDK: one page instance. There is no JS runtime here: render reports onException (nothing
// can render), so the host's own fallback runs; events sent to the page reach no script.
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXPerformance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger ids = new AtomicInteger();

    private final Context context;
    private final String instanceId = String.valueOf(ids.incrementAndGet());
    private final WXPerformance performance = new WXPerformance();
    private IWXRenderListener renderListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public WXPerformance getWXPerformance() {
        return performance;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        performance.pageName = pageName;
        performance.JSTemplateSize = template == null ? 0 : template.length() / 1024d;
        // Fails every render; Weex would run the bundle and call onViewCreated and onRenderSuccess
        // instead.
        if (renderListener != null) {
            renderListener.onException(this, "wx_render_error",
                    template == null || template.isEmpty() ? "template is empty" : "no JS runtime to run the bundle");
        }
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        renderListener = null;
    }
}
