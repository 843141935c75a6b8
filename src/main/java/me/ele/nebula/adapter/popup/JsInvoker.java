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
 * window.__nebulaInvokeArgs before it runs, and the named function, if any, is called with them
 * once the script has loaded.
 */
public class JsInvoker {
    private final Activity activity;
    private final View containerView;

    public JsInvoker(Activity activity, View containerView) {
        this.activity = activity;
        this.containerView = containerView;
    }

    public void invoke(String jsFileUrl, List<String> args, String methodName, WVCallBackContext callBackContext) {
        if (!(containerView instanceof WebView) || jsFileUrl == null || jsFileUrl.isEmpty()) {
            callBackContext.error();
            return;
        }
        JSONArray jsArgs = new JSONArray(args == null ? new java.util.ArrayList<String>() : args);
        String script = "(function(){window.__nebulaInvokeArgs=" + jsArgs
                + ";var s=document.createElement('script');s.src=" + JSONObject.quote(jsFileUrl)
                + (methodName == null || methodName.isEmpty() ? "" : ";s.onload=function(){var f=window[" + JSONObject.quote(methodName)
                        + "];if(typeof f==='function'){f.apply(window," + jsArgs + ");}}")
                + ";(document.head||document.documentElement).appendChild(s);})();";
        ((WebView) containerView).evaluateJavascript(script, null);
        callBackContext.success();
    }
}
