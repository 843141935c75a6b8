/*
 * Shows or hides the container's title bar, chosen by the case-insensitive "type" value. Only
 * "show" and "hide" are accepted. Any other value, or a missing one (the literal is compared
 * against it, so null does not throw), reports a bad-request ErrorResponse through fail. Neither
 * accepted branch calls succeed here.
 */
package me.ele.needle.plugins.container;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;

public class PluginTitleBar extends NeedlePlugin<PluginTitleBar.Param> {
    private Needle mNeedle;

    public PluginTitleBar(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        if ("show".equalsIgnoreCase(param.getType())) {
            mNeedle.showTitleBar();
        } else if ("hide".equalsIgnoreCase(param.getType())) {
            mNeedle.hideTitleBar();
        } else {
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType()));
        }
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.container.titleBar";
    }

    class Param {
        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }
    }
}
