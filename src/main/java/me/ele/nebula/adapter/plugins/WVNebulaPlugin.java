/*
 * Handles a WindVane JS bridge call by reporting callback.error() and returning false for an empty
 * action or an invalid web view context, otherwise forwarding the call to a dispatcher and
 * returning its result.
 */
package me.ele.nebula.adapter.plugins;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import me.ele.nebula.adapter.dispatch.JsBridgeDispatcher;

public class WVNebulaPlugin extends IWVNebulaPlugin {

    private JsBridgeDispatcher dispatcher;

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if (TextUtils.isEmpty(action)) {
            callback.error();
            return false;
        }
        if (!isWebViewContextValid()) {
            callback.error();
            return false;
        }
        // The dispatcher is created on the first call that passes both checks, so getNebula() is
        // read then and later calls reuse that instance.
        if (dispatcher == null) {
            dispatcher = new JsBridgeDispatcher(getNebula());
        }

        return dispatcher.dispatch(action, params, callback);
    }
}
