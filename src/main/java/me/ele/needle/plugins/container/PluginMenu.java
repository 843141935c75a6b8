/*
 * Places a single menu entry, made of an icon and a label, in the container and tells the page
 * through the tunnel when it is tapped.
 */
package me.ele.needle.plugins.container;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.OnMenuClickListener;

public class PluginMenu extends NeedlePlugin<PluginMenu.Param> {
    private Needle mNeedle;

    public PluginMenu(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        // Icon and label are passed on as received, so either one is null if the page leaves out
        // its key.
        mNeedle.setMenuIcon(param.getIcon(), param.getLabel(), new OnMenuClickListener() {
            @Override
            public void OnClick(int index) {
                // The index from the listener is ignored, and the event carries an empty string as
                // its payload.
                mNeedle.getTunnel().fireEvent("needle.container.menu.onclick", "");
            }
        });
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.container.menu";
    }

    class Param {
        @SerializedName("icon")
        private String icon;
        @SerializedName("label")
        private String label;

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }
    }

}
