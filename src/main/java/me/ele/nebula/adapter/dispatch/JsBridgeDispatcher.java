/*
 * Routes a bridge call to the first registered JsApiHandler whose name matches and reports whether
 * it ran one. The handlers come from ServiceRegistry, and the INebula passed in is forwarded to
 * every handler. A false result means no name matched, or the matching handler needs params and
 * they did not parse.
 */
package me.ele.nebula.adapter.dispatch;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import java.util.List;

import me.ele.napos.ironbank.ServiceRegistry;
import me.ele.nebula.adapter.INebula;
import me.ele.nebula.adapter.popup.JsonUtils;

public class JsBridgeDispatcher implements JsDispatcher {
    /**
     * Loaded once per dispatcher, when it is constructed. Handlers registered later are not seen,
     * and list order decides which handler wins if two share a name.
     */
    private List<JsApiHandler> handlers = ServiceRegistry.getAll(JsApiHandler.class, new Object[0]);
    private INebula nebula;

    public JsBridgeDispatcher(INebula nebula) {
        this.nebula = nebula;
    }

    @Override
    public boolean dispatch(String name, String params, WVCallBackContext callBackContext) {
        for (JsApiHandler handler : handlers) {
            // name must be non-null, or equals throws. The loop stops at the first match and never
            // tries later handlers with the same name.
            if (name.equals(handler.getName())) {
                // Handlers that need parameters are only run when the params parse as a JSON object
                if(handler.requiresParams()){
                    if (JsonUtils.parseObject(params) != null) {
                        handler.handle(nebula, name, params, callBackContext);
                        return true;
                    } else
                        return false;
                }
                else{
                    handler.handle(nebula, name, params, callBackContext);
                    return true;
                }
            }
        }

        return false;
    }
}
