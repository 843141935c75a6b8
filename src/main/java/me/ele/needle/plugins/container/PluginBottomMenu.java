/*
 * Shows a bottom menu in the container built from the list of MenuItem objects that Gson reads
 * from the call's "menus" key, and passes each tap back to the page. A tap fires the
 * needle.container.bottomMenu.onclick event on the Needle tunnel with the tapped item as its
 * payload, so the page gets clicks as separate events and not as a reply to this call.
 */
package me.ele.needle.plugins.container;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.needle.api.MenuItem;
import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.OnBottomMenuClickListener;

public class PluginBottomMenu extends NeedlePlugin<PluginBottomMenu.Param> {
    private Needle mNeedle;

    public PluginBottomMenu(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        mNeedle.showBottomMenu(param.getMenus(), new OnBottomMenuClickListener() {
            @Override
            public void onClick(MenuItem item) {
                mNeedle.getTunnel().fireEvent("needle.container.bottomMenu.onclick", item);
            }
        });
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.container.bottomMenu";
    }

    class Param {
        @SerializedName("menus")
        private List<MenuItem> menus;

        public List<MenuItem> getMenus() {
            return menus;
        }
    }
}
