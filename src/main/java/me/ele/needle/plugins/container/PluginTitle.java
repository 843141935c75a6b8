/*
 * Sets or reads the container's custom title, chosen by the case-insensitive "type" key. "set"
 * writes the "title" value and sends no reply from this method. "get" replies through succeed with
 * a Response that Gson serialises as {"title": ...}. Any other value, including a missing type,
 * fails as a bad request.
 */
package me.ele.needle.plugins.container;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;

public class PluginTitle extends NeedlePlugin<PluginTitle.Param> {
    private Needle mNeedle;

    public PluginTitle(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        if ("set".equalsIgnoreCase(param.getType())) {
            mNeedle.setCustomTitle(param.getTitle());
        } else if ("get".equalsIgnoreCase(param.getType())) {
            succeed(new Response(mNeedle.getCustomTitle()));
        } else {
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType()));
        }
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.container.title";
    }

    /**
     * Reply body for "get"; Gson writes its single field under the key "title".
     */
    class Response {
        @SerializedName("title")
        private String title;

        public Response(String title) {
            this.title = title;
        }
    }

    class Param {
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

}
