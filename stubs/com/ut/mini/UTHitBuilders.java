// Stand-in for the UT (user tracking) analytics SDK: builds a control-click hit as a property map.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {

    public static class UTControlHitBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public UTControlHitBuilder(String controlName, String pageName) {
            hit.put("controlName", controlName);
            hit.put("pageName", pageName);
        }

        public UTControlHitBuilder setProperty(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public UTControlHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) {
                hit.putAll(properties);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
