/*
 * Lets a page close its native container (nativeBack) or ask the host's NativeBridge to open a URL
 * in a new window (openWindow), answering success or error.
 */
package me.ele.noah.plugins;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import me.ele.needle.api.Needle;
import me.ele.noah.NoahInitializer;
import me.ele.noah.bridge.NativeBridge;

import org.json.JSONObject;

/**
 * 页面容器交互
 */
public class WVNative extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext context) {
        if ("nativeBack".equals(action)) {
            // Closing only works when the WebView's context is a Needle page container; otherwise
            // an error is returned.
            if (mWebView.getContext() == null || !(mWebView.getContext() instanceof Needle)) {
                context.error();
                return true;
            }

            ((Needle) mWebView.getContext()).closePage();

            context.success();
            return true;

        } else if ("openWindow".equals(action)) {
            String url = null;
            // If params lacks url, the exception is logged and openWindow is still called, with a
            // null url.
            try {
                JSONObject jsonObject = new JSONObject(params);
                url = jsonObject.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }

            NativeBridge bridge = (NativeBridge) NoahInitializer.getApi().getProvider(NativeBridge.class.getName());
            if (bridge != null) {
                bridge.openWindow(url);
                context.success();
            } else {
                context.error();
            }
            return true;
        }
        return false;
    }
}
