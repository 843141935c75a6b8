// Stand-in for the Taobao APM SDK (com.taobao.monitor.adapter): init keeps the given parameters in memory; no monitoring data is collected or sent.
package com.taobao.monitor.adapter;

import android.app.Application;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SimpleApmInitiator {

    private static volatile Map<String, Object> params = Collections.emptyMap();

    public void init(Application application, Map<String, Object> config) {
        // Only keeps a copy of config; the Taobao APM SDK starts its monitoring here.
        params = config == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(config));
    }

    public static Map<String, Object> getParams() {
        return params;
    }
}
