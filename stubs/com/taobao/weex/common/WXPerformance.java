// Stand-in for the Weex SDK: render figures of one instance.
package com.taobao.weex.common;

import java.util.HashMap;
import java.util.Map;

public class WXPerformance {
    public String pageName;
    public long communicateTime;
    public long networkTime;
    public long screenRenderTime;
    public long totalTime;
    public String WXSDKVersion = "";
    public String JSLibVersion = "";
    public double JSTemplateSize;

    public Map<String, Double> getMeasureMap() {
        Map<String, Double> map = new HashMap<>();
        // Holds only two entries; Weex's map also carries its other timings.
        map.put("totalTime", (double) totalTime);
        map.put("JSTemplateSize", JSTemplateSize);
        return map;
    }
}
