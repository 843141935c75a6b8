/*
 * Bridge plugin for the openScheme action: it opens a URL given by the page, showing http links in
 * the in-app web screen and handing other URLs to the app's routing after rewriting some path
 * segments. When isClose is true the hosting activity is finished once navigation has started.
 */
package me.ele.youcai.restaurant.plugin;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.Router;
import me.ele.router.RouteRequest;
import me.ele.scheme.SchemeDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class YCNavigation extends WVApiPlugin {

    public YCNavigation() {
        InstantFixClassMap.get(2561, 14084);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        final IncrementalChange $change = InstantFixClassMap.get(2561, 14085);
        if ($change != null) {
            return (Boolean) $change._access$dispatch(14085, this, action, params, callback);
        }
        if ("openScheme".equals(action)) {
            try {
                JSONObject json = new JSONObject(params);
                String url = json.optString("url");
                // An empty or missing url gets an error reply and also returns false, unlike the
                // other failures, which return true.
                if (TextUtils.isEmpty(url)) {
                    callback.error(WVResult.RET_PARAM_ERR);
                    return false;
                }
                boolean finish = json.optBoolean("isClose");
                if (url.startsWith("http")) {
                    RouteRequest.of(mWebView.getContext(), "youcai://main/web").putString("url", url).start();
                } else {
                    if (url.contains("abcart")) {
                        url = url.replace("abcart", "cart");
                    }
                    if (url.contains("main/category")) {
                        url = url.replace("main/category", "category");
                        SchemeDispatcher.getInstance().dispatch(mWebView.getContext(), url);
                    } else if (url.contains("main/activity")) {
                        url = url.replace("main/activity", "activity");
                        SchemeDispatcher.getInstance().dispatch(mWebView.getContext(), url);
                    } else {
                        Router.open(mWebView.getContext(), url);
                    }
                }
                // The finish runs after navigation has been started, and only when the web view's
                // context is an Activity.
                if (finish) {
                    Context context = mWebView.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
                callback.success(WVResult.RET_SUCCESS);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            } catch (Exception e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            }
        } else {
            return false;
        }
        return true;
    }
}
