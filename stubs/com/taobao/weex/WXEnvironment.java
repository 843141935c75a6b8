// Stand-in for the Weex SDK: engine environment switches.
package com.taobao.weex;

public class WXEnvironment {
    public static boolean sRemoteDebugMode;
    public static String sRemoteDebugProxyUrl;
}
