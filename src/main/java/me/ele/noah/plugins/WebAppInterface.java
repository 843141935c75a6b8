/*
 * Handles page requests that change the hosting Needle container: setting the title, showing or
 * hiding the navigation bar, going back, and setting or clearing the bar's right-hand item. Each
 * branch first checks that the WebView's context is the right container type (Needle, or
 * NoahNeedle for the right-item actions) and returns an error otherwise. Every recognized action
 * returns true.
 */
package me.ele.noah.plugins;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import me.ele.needle.api.Needle;
import me.ele.needle.api.utils.GsonUtils;
import me.ele.noah.NoahNeedle;
import me.ele.noah.device.NaviBarItem;

import org.json.JSONObject;

/**
 * webviewComponent
 */
public class WebAppInterface extends WVApiPlugin {


    @Override
    protected boolean execute(String action, String params, WVCallBackContext context) {
        if ("setCustomPageTitle".equals(action)) {
            // Empty params is rejected before parsing; if the title key is missing, the title is
            // set to an empty string.
            if (mWebView.getContext() == null || !(mWebView.getContext() instanceof Needle) || TextUtils.isEmpty(params)) {
                context.error();
                return true;
            }
            String title = "";
            try {
                JSONObject jsonObject = new JSONObject(params);
                title = jsonObject.getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((Needle) mWebView.getContext()).setCustomTitle(title);
            context.success();
            return true;

        } else if ("setNaviBarHidden".equals(action)) {
            if (mWebView.getContext() == null || !(mWebView.getContext() instanceof Needle) || TextUtils.isEmpty(params)) {
                context.error();
                return true;
            }
            // The default "0" means a missing hidden key shows the bar; any value other than "0"
            // or "1", such as "2", gets an error.
            String hidden = "0";
            try {
                JSONObject jsonObject = new JSONObject(params);
                hidden = jsonObject.getString("hidden");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("0".equals(hidden)) {
                ((Needle) mWebView.getContext()).showTitleBar();
                context.success();
                return true;
            } else if ("1".equals(hidden)) {
                ((Needle) mWebView.getContext()).hideTitleBar();
                context.success();
                return true;
            }
            context.error();
            return true;

        } else if ("pop".equals(action)) {
            if (mWebView.getContext() == null || !(mWebView.getContext() instanceof Needle)) {
                context.error();
                return true;
            }
            // Goes back in the WebView's history when it can; at the first page, where back()
            // returns false, the container is closed instead.
            if (!mWebView.back()) {
                ((Needle) mWebView.getContext()).closePage();
            }
            context.success();
            return true;

        } else if ("enableHookNativeBack".equals(action)) {
            // Only acknowledged; nothing is changed.
            context.success();
            return true;

        } else if ("setNaviBarRightItem".equals(action)) {
            if (mWebView.getContext() == null || !(mWebView.getContext() instanceof NoahNeedle)) {
                context.error();
                return true;
            }
            // The type is derived from the content and a non-empty title wins. For example,
            // {"title":"Edit","icon":"x.png"} becomes type text, an icon alone becomes icon, and
            // with neither the parsed type is kept.
            NaviBarItem item = GsonUtils.getInstance().getGson().fromJson(params, NaviBarItem.class);
            if (item != null) {
                if (!TextUtils.isEmpty(item.title)) {
                    item.type = "text";
                } else if (!TextUtils.isEmpty(item.icon)) {
                    item.type = "icon";
                }
                ((NoahNeedle) mWebView.getContext()).setOptions(item);
                context.success();
                return true;
            }
            context.error();
            return true;

        } else if ("clearNaviBarRightItem".equals(action)) {
            if (mWebView.getContext() == null || !(mWebView.getContext() instanceof NoahNeedle)) {
                context.error();
                return true;
            }
            ((NoahNeedle) mWebView.getContext()).setEnabled(true);
            context.success();
            return true;
        }

        return false;
    }
}
