/*
 * Gson wrapper for the secondMenus JSON array; getList returns null when that key was absent.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondMenusList {
    @SerializedName("secondMenus")
    public List<SelectedSecondMenu> list;

    public List<SelectedSecondMenu> getList() {
        return list;
    }
}
