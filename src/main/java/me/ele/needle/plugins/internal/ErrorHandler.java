/*
 * Fallback plugin that answers any request it is given with a plugin-not-found error. It reports
 * itself under the plugin name "404".
 */
package me.ele.needle.plugins.internal;

import android.support.annotation.NonNull;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;
import me.ele.needle.api.utils.GsonUtils;

public class ErrorHandler extends NeedlePlugin<Object> {
    public ErrorHandler() {
    }

    public ErrorHandler(Needle needle) {
        super(needle);
    }

    @Override
    public void execute(Object o) {
        // The whole incoming value is turned into JSON with the shared Gson instance, so the error
        // text shows exactly what was requested. The text is then passed to fail().
        fail(new ErrorResponse(ErrorType.ERROR_TYPE_PLUGIN_NOT_FOUND.getErrorType(),
                "Can not found plugin, " + GsonUtils.getInstance().getGson().toJson(o)));
    }

    @NonNull
    @Override
    public String getPluginName() {
        return "404";
    }
}
