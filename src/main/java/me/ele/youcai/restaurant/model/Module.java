/*
 * One home layout module read from JSON: an int type, layout attributes and an untyped data list,
 * exposed only through getters.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Module {

    @SerializedName("type")
    public int type;
    @SerializedName("attr")
    public ModuleAttr attr;

    @SerializedName("data")
    public List<Object> data;

    public int getType() {
        return type;
    }

    public ModuleAttr getAttr() {
        return attr;
    }

    public List<Object> getData() {
        return data;
    }
}
