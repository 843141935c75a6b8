/*
 * A first-level category menu whose id, type, name and seq come from JSON, with client-side state
 * attached afterwards: a selection flag, its second-level menus and a list of category groups.
 * Callers fill the two lists through setters; the second-menu getter guards against null, but the
 * category-group getter does not.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * 类目树的一个一级类目
 */
public class SelectedFirstMenu {
    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    @SerializedName("seq")
    public int seq;

    public boolean selected;
    public List<SelectedSecondMenu> secondMenuList;
    public List<CategoryGroup> categoryGroupsViewList;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public SelectedFirstMenu(int id, int type, String name, int seq) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.seq = seq;
    }

    /**
     * When unset this returns the shared immutable empty list, so callers must not add to the
     * result in that case.
     */
    public List<SelectedSecondMenu> getSecondMenuList() {
        return secondMenuList == null ? Collections.<SelectedSecondMenu>emptyList() : secondMenuList;
    }

    public void setSecondMenuList(List<SelectedSecondMenu> secondMenuList) {
        this.secondMenuList = secondMenuList;
    }

    /**
     * Returns null until setCategoryGroupsViewList has been called.
     */
    public List<CategoryGroup> getCategoryGroupsViewList() {
        return categoryGroupsViewList;
    }

    public void setCategoryGroupsViewList(List<CategoryGroup> categoryGroupsViewList) {
        this.categoryGroupsViewList = categoryGroupsViewList;
    }
}
