// Stand-in for the Weex SDK: the engine (no JS runtime here); keeps its config and the registered modules.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static Application application;
    private static InitConfig config;
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();

    public static void initialize(Application app, InitConfig initConfig) {
        application = app;
        config = initConfig;
        WXSDKManager.getInstance().setInitConfig(initConfig);
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) {
        modules.put(name, moduleClass);
        return true;
    }

    public static Class<? extends WXModule> getModule(String name) {
        return modules.get(name);
    }
}
