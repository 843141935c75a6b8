/*
 * Holds a global sslHandle switch, true by default, that applyConfig overwrites only when the map
 * holds a Boolean under that key.
 */
package me.ele.noah.util;

import java.util.HashMap;

public class SslConfig {

    public static boolean sslHandleEnabled = true;

    /**
     * 应用配置
     *
     * @param map 示例数据: {"sslHandle": true}
     */
    public static void applyConfig(HashMap map) {
        if (null == map || map.isEmpty()) return;
        Boolean b = (Boolean) map.get("sslHandle");
        if (null != b) {
            sslHandleEnabled = b;
        }
    }
}
