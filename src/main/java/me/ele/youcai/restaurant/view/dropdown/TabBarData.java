/*
 * Holds one tab's id, name and type, which Gson fills from the "id", "name" and "type" keys;
 * DropDownTabLayout compares tabs by id and toggles the unannotated selection flag.
 */
package me.ele.youcai.restaurant.view.dropdown;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 选项卡数据实体
 */

public class TabBarData implements Serializable {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;
    
    @SerializedName("type")
    private String type;
    private boolean isSelected;

    public TabBarData(long id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
