// Stand-in for the Weex SDK: the engine (no JS runtime here, so nothing runs the config or the registered modules).
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXModule;

public class WXSDKEngine {

    public static void initialize(Application app, InitConfig initConfig) {
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) {
        return true;
    }
}
