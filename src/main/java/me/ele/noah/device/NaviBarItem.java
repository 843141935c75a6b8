/*
 * Navigation bar button parsed from page JSON: a type with either title text or an icon.
 */
package me.ele.noah.device;

import com.google.gson.annotations.SerializedName;

public class NaviBarItem {

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

}
