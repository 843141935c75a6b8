/*
 * Opens a page-supplied URL outside the web view by firing an ACTION_VIEW intent from the host
 * activity. The call is answered with success once the intent starts. It is answered with error
 * only when no installed app can handle the URI. Missing params or an empty "url" return early
 * with no reply at all.
 */
package me.ele.nebula.adapter.jsbridge.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import me.ele.nebula.adapter.INebula;
import me.ele.nebula.adapter.dispatch.JsApiHandler;
import me.ele.nebula.adapter.popup.JsonUtils;

import org.json.JSONObject;

public class OpenInBrowserHandlers {
    public static JsApiHandler createOpenInBrowserHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                if (jParams == null)
                    return;

                String url = JsonUtils.getString(jParams, "url");
                if (TextUtils.isEmpty(url))
                    return;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    nebula.hostActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    callBackContext.error();
                    return;
                }
                callBackContext.success();
            }

            @Override
            public String getName() {
                return "openInBrowser";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }
}
