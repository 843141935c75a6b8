/*
 * Clears the web view's cache when the current tunnel is a NeedleWebView. It succeeds with no
 * payload in every case, so callers on other tunnels also get success although nothing was
 * cleared.
 */
package me.ele.needle.plugins.app;

import android.support.annotation.NonNull;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.NeedleWebView;

public class WebCache extends NeedlePlugin<Object> {

    private Needle mNeedle;

    public WebCache(Needle mNeedle) {
        super(mNeedle);
        this.mNeedle = mNeedle;
    }

    @Override
    public void execute(Object param) {
        if (mNeedle.getTunnel() instanceof NeedleWebView) {
            mNeedle.getWebView().clearCache();
        }
        succeed(null);
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.app.web.cache.clear";
    }

}
