// Stand-in for the Security Guard device-security SDK middle tier: plain component; without the SDK's device image it produces no signature (empty outputs).
package com.alibaba.wireless.security.open.middletier;

import java.util.HashMap;

public class MiddleTierGenericComponent implements IMiddleTierGenericComponent {

    private volatile boolean initialized;

    @Override
    public boolean init(HashMap<String, Object> options) {
        initialized = true;
        return true;
    }

    @Override
    public HashMap<String, String> getSign(HashMap<String, Object> inputs) {
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getMiniWua(HashMap<String, Object> inputs) {
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getWua(HashMap<String, Object> inputs) {
        return new HashMap<>();
    }

    public boolean isInitialized() {
        return initialized;
    }
}
