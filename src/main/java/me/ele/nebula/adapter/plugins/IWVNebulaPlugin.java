/*
 * Base for WindVane bridge plugins that reach their host through the web view's context. Each
 * helper reads mWebView's context, and getNebula and getActivity cast it, so callers should check
 * isWebViewContextValid first.
 */
package me.ele.nebula.adapter.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.taobao.windvane.jsbridge.WVApiPlugin;

import me.ele.nebula.adapter.INebula;

public abstract class IWVNebulaPlugin extends WVApiPlugin {

    /**
     * True only for a non-null context that implements INebula.
     */
    protected boolean isWebViewContextValid() {
        return mWebView.getContext() != null && mWebView.getContext() instanceof INebula;
    }

    protected INebula getNebula() {
        return ((INebula) mWebView.getContext());
    }

    protected Context getContext() {
        return mWebView.getContext();
    }

    protected Activity getActivity() {
        return (Activity) mWebView.getContext();
    }

    protected Resources getResources() {
        return mWebView.getContext().getResources();
    }

}
