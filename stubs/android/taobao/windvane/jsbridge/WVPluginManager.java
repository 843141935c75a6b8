// Stand-in for the WindVane hybrid SDK: the names pages call plugins by, and the plugin classes behind them.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import java.util.HashMap;
import java.util.Map;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> plugins = new HashMap<>();

    public static synchronized void registerPlugin(String name, Class<? extends WVApiPlugin> pluginClass) {
        plugins.put(name, pluginClass);
    }

    public static synchronized void unregisterPlugin(String name) {
        plugins.remove(name);
    }

    public static synchronized Class<? extends WVApiPlugin> getPluginClass(String name) {
        return plugins.get(name);
    }

    /** A new plugin bound to the calling web view, or null when no plugin has that name. */
    public static WVApiPlugin createPlugin(String name, Context context, IWVWebView webView) {
        Class<? extends WVApiPlugin> pluginClass = getPluginClass(name);
        if (pluginClass == null) {
            return null;
        }
        try {
            WVApiPlugin plugin = pluginClass.newInstance();
            plugin.initialize(context, webView);
            return plugin;
        } catch (Exception e) {
            return null;
        }
    }
}
