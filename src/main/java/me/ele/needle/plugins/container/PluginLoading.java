/*
 * Shows or hides the container's loading indicator, chosen by the case-insensitive "type" value
 * "show" or "hide". Any other value is rejected as a bad request.
 */
package me.ele.needle.plugins.container;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;

public class PluginLoading extends NeedlePlugin<PluginLoading.Param> {
    private Needle mNeedle;

    public PluginLoading(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        // The literal is on the left of the comparison, so a missing type (null) does not throw
        // here; it falls through to the else branch and fails.
        if ("show".equalsIgnoreCase(param.getType())) {
            mNeedle.showLoading(true);
        } else if ("hide".equalsIgnoreCase(param.getType())) {
            mNeedle.hideLoading();
        } else {
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType()));
        }
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.container.loading";
    }

    class Param {
        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }
    }
}
