// Stand-in for the WindVane hybrid SDK: parses a page call "hybrid://Plugin:token/action?params" and runs the
// registered plugin (one instance per web view and name), which answers through its WVCallBackContext.
package android.taobao.windvane.jsbridge;

import android.net.Uri;
import android.taobao.windvane.webview.IWVWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class WVJsBridge {
    public static final String SCHEME = "hybrid://";
    /** Defines window.WindVane in the page: call(plugin, action, params, success, failure). */
    public static final String BRIDGE_JS = "(function(){if(window.WindVane&&window.WindVane.__wv){return;}"
            + "var cbs={},seq=0;window.WindVane={__wv:true,"
            + "call:function(o,m,p,s,f){var t=String(++seq);cbs[t]={s:s,f:f};"
            + "window.__windvane__.call('hybrid://'+o+':'+t+'/'+m+'?'+encodeURIComponent(typeof p==='string'?p:JSON.stringify(p||{})));},"
            + "onSuccess:function(t,r){var c=cbs[t];delete cbs[t];if(c&&c.s){c.s(r);}},"
            + "onFailure:function(t,r){var c=cbs[t];delete cbs[t];if(c&&c.f){c.f(r);}},"
            + "fireEvent:function(n,d){var e=document.createEvent('HTMLEvents');e.initEvent(n,false,true);e.param=d;document.dispatchEvent(e);}};})();";
    private static final WVJsBridge INSTANCE = new WVJsBridge();

    private final Map<IWVWebView, Map<String, WVApiPlugin>> instances = new WeakHashMap<>();
    private boolean initialized;

    public static WVJsBridge getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Runs one page call; returns false when the url is no bridge call. */
    public boolean callMethod(IWVWebView webView, String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        String rest = url.substring(SCHEME.length());
        int slash = rest.indexOf('/');
        int colon = rest.indexOf(':');
        if (slash < 0 || colon < 0 || colon > slash) {
            return false;
        }
        String objectName = rest.substring(0, colon);
        String token = rest.substring(colon + 1, slash);
        String methodAndParams = rest.substring(slash + 1);
        int query = methodAndParams.indexOf('?');
        String method = query < 0 ? methodAndParams : methodAndParams.substring(0, query);
        String params = query < 0 ? "{}" : Uri.decode(methodAndParams.substring(query + 1));
        WVCallBackContext callback = new WVCallBackContext(webView, token);
        WVApiPlugin plugin = pluginFor(webView, objectName);
        if (plugin == null || !plugin.execute(method, params, callback)) {
            callback.error(WVResult.RET_NO_METHOD);
        }
        return true;
    }

    private synchronized WVApiPlugin pluginFor(IWVWebView webView, String name) {
        Map<String, WVApiPlugin> plugins = instances.get(webView);
        if (plugins == null) {
            plugins = new HashMap<>();
            instances.put(webView, plugins);
        }
        WVApiPlugin plugin = plugins.get(name);
        if (plugin == null) {
            plugin = WVPluginManager.createPlugin(name, webView.getContext(), webView);
            if (plugin != null) {
                plugins.put(name, plugin);
            }
        }
        return plugin;
    }
}
