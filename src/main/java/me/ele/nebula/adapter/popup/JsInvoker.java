/*
 * Injects a script tag into the web page hosted by the container view, then reports to the JS
 * caller whether the injection was issued.
 */
package me.ele.nebula.adapter.popup;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads a script file into the page of the container view; args are handed to the page as
 * window.__nebulaInvokeArgs before it runs.
 */
public class JsInvoker {
    private final Activity activity;
    private final View containerView;

    public JsInvoker(Activity activity, View containerView) {
        this.activity = activity;
        this.containerView = containerView;
    }

    public void invoke(String jsFileUrl, List<String> args, WVCallBackContext callBackContext) {
        // A container that is not a WebView, or a null or empty URL, fails the call at once, and
        // nothing is evaluated.
        if (!(containerView instanceof WebView) || jsFileUrl == null || jsFileUrl.isEmpty()) {
            callBackContext.error();
            return;
        }
        // The args are serialized as a JSON array (null becomes []) and the URL is quoted as a
        // JSON string, so both reach the script as literals; e.g. args [a] and URL x.js give
        // window.__nebulaInvokeArgs=["a"] and s.src="x.js".
        String script = "(function(){window.__nebulaInvokeArgs=" + new JSONArray(args == null ? new java.util.ArrayList<String>() : args)
                + ";var s=document.createElement('script');s.src=" + JSONObject.quote(jsFileUrl)
                + ";(document.head||document.documentElement).appendChild(s);})();";
        ((WebView) containerView).evaluateJavascript(script, null);
        // Success is reported as soon as evaluation is queued, not after the script has loaded or
        // run.
        callBackContext.success();
    }
}
