/*
 * Shows a long Android toast with the message the page supplies, over the container's activity.
 */
package me.ele.needle.plugins.container;

import android.widget.Toast;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;

public class PluginToast extends NeedlePlugin<PluginToast.Param> {
    private Needle mNeedle;

    public PluginToast(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        // The duration is fixed at Toast.LENGTH_LONG, so the page cannot choose it, and the call
        // makes no succeed or fail report.
        Toast.makeText(mNeedle.getActivity(), param.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public String getPluginName() {
        return "needle.container.toast";
    }

    /**
     * Gson fills message from the "message" key of the call.
     */
    class Param {
        @SerializedName("message")
        private String message;

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
