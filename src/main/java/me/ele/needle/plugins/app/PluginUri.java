/*
 * Navigates to a URL either outside the container or inside it. When external is true, the URL
 * goes to whichever installed app handles ACTION_VIEW. Otherwise Needle opens a new instance for
 * the URL and passes the refresh flag along. No result is sent back in either branch.
 */
package me.ele.needle.plugins.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;

public class PluginUri extends NeedlePlugin<PluginUri.UriParam> {

    private Needle mNeedle;

    public PluginUri(Needle mNeedle) {
        super(mNeedle);
        this.mNeedle = mNeedle;
    }

    @Override
    public void execute(UriParam param) {
        // A request without external takes the internal branch, because the boolean field defaults
        // to false.
        if (param.isExternal()) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(param.getUrl()));
            try {
                mNeedle.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no installed app handles this url
            }
        } else {
            // refresh is false unless the request sets it, because the field is a boolean.
            mNeedle.createNewInstance(param.getUrl(), param.isRefresh());
        }
    }

    @Override
    public String getPluginName() {
        return "needle.app.uri";
    }

    @SuppressWarnings("unused")
    class UriParam {
        @SerializedName("url")
        private String url;

        @SerializedName("external")
        private boolean external;

        @SerializedName("refresh")
        private boolean refresh = false;

        public String getUrl() {
            return url;
        }

        public boolean isExternal() {
            return external;
        }

        public boolean isRefresh() {
            return refresh;
        }
    }
}
