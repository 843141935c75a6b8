/*
 * A Gson model for one menu entry whose field names match its JSON keys; it has only getters, so
 * its values come solely from parsing.
 */
package me.ele.needle.api;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a page's bottom menu: icon (an http url or Base64 image data) and text. The tapped
 * item is sent back to the page as it came.
 */
public class MenuItem {
    @SerializedName("icon")
    private String icon;
    @SerializedName("text")
    private String text;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
