/*
 * Sets or clears a pair of left and right menu icons in the container and forwards each tap to the
 * page as a tunnel event that carries the tapped index.
 */
package me.ele.needle.plugins.container;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.OnMenuClickListener;

public class PluginDoubleMenu extends NeedlePlugin<PluginDoubleMenu.Param> {
    private Needle mNeedle;

    public PluginDoubleMenu(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        // Both icons are required: a missing param, or a null or empty leftIcon or rightIcon,
        // clears the double menu by passing nulls, so sending {} removes it.
        if (param == null || TextUtils.isEmpty(param.leftIcon) || TextUtils.isEmpty(param.rightIcon)) {
            mNeedle.setDoubleMenu(null, null, null);
            return;
        }
        mNeedle.setDoubleMenu(param.leftIcon, param.rightIcon, new OnMenuClickListener() {
            @Override
            public void OnClick(int index) {
                // Only the index is sent, so the page has to map it back to the left or the right
                // icon itself.
                mNeedle.getTunnel().fireEvent("needle.container.doublemenu.onclick", index);
            }
        });
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.container.doublemenu";
    }

    class Param {
        @SerializedName("leftIcon")
        String leftIcon;
        @SerializedName("rightIcon")
        String rightIcon;

        public String getLeftIcon() {
            return leftIcon;
        }

        public String getRightIcon() {
            return rightIcon;
        }
    }
}
