// Stand-in for the Weex SDK: one page instance. There is no JS runtime here: render reports onException (nothing
// can render), so the host's own fallback runs; events sent to the page are kept in order.
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXPerformance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger ids = new AtomicInteger();

    private final Context context;
    private final String instanceId = String.valueOf(ids.incrementAndGet());
    private final WXPerformance performance = new WXPerformance();
    private final List<Object[]> sentEvents = new ArrayList<>();
    private IWXRenderListener renderListener;

    public WXSDKInstance(Context context) {
        this.context = context;
        WXSDKManager.getInstance().register(this);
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
        if (renderListener != null) {
            renderListener.onException(this, "wx_render_error",
                    template == null || template.isEmpty() ? "template is empty" : "no JS runtime to run the bundle");
        }
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        sentEvents.add(new Object[]{eventName, params});
    }

    void onElementEvent(String ref, String type) {
        sentEvents.add(new Object[]{type, ref});
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        WXSDKManager.getInstance().unregister(this);
        renderListener = null;
    }
}
