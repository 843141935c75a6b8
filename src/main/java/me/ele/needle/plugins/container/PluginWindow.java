/*
 * Handles window actions for the page, chosen by the case-insensitive "type" key: closing the
 * page, reloading it, or going back. Unknown or missing types fail as bad requests.
 */
package me.ele.needle.plugins.container;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;

public class PluginWindow extends NeedlePlugin<PluginWindow.Param> {
    private Needle mNeedle;

    public PluginWindow(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        if ("close".equalsIgnoreCase(param.getType())) {
            mNeedle.closePage();
        } else if ("reload".equalsIgnoreCase(param.getType())) {
            // Only reload reads the url key; the other types ignore it.
            mNeedle.reload(param.getUrl());
        } else if ("back".equalsIgnoreCase(param.getType())) {
            // Back acts only when the tunnel is a NeedleWebView. It steps back in history if the
            // web view can go back and otherwise closes the page, so back on the first page closes
            // it. With any other tunnel, back does nothing and reports neither success nor
            // failure.
            if (mNeedle.getTunnel() instanceof NeedleWebView)
                if (mNeedle.getWebView().canGoBackward()) {
                    mNeedle.getWebView().goBackward();
                } else {
                    mNeedle.closePage();
                }
        } else {
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType()));
        }
    }

    @Override
    public String getPluginName() {
        return "needle.container.window";
    }

    class Param {
        @SerializedName("url")
        private String url;
        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
