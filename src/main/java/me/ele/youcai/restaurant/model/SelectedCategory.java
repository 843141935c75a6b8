/*
 * Top of a category tree: the first-level menus read by Gson from the terms JSON array, or passed
 * to the constructor.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectedCategory {
    @SerializedName("terms")
    public List<SelectedFirstMenu> selectedFirstMenuList;

    public SelectedCategory(List<SelectedFirstMenu> selectedFirstMenuList) {
        this.selectedFirstMenuList = selectedFirstMenuList;
    }

    /**
     * Returns the list as given, which may be null.
     */
    public List<SelectedFirstMenu> getSelectedFirstMenuList() {
        return selectedFirstMenuList;
    }
}
