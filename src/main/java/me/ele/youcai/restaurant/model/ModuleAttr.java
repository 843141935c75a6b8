/*
 * Layout attributes for a home module as read from JSON. They cover a margin, height and width as
 * floats, a rows by cols grid, a bottom margin, and title and subtitle sizes. The fields are
 * public with getters only, and any absent key leaves its value at zero.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class ModuleAttr {

    @SerializedName("margin")
    public float margin;

    @SerializedName("height")
    public float height;

    @SerializedName("width")
    public float width;

    @SerializedName("rows")
    public int rows;

    @SerializedName("cols")
    public int cols;

    @SerializedName("layoutMarginBottom")
    public float layoutMarginBottom;

    @SerializedName("titleSize")
    public int titleSize;

    @SerializedName("subTitleSize")
    public int subTitleSize;

    public float getMargin() {
        return margin;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public int getRows() {
        return rows;
    }

    public int getCols() {
        return cols;
    }

    public float getLayoutMarginBottom() {
        return layoutMarginBottom;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getSubTitleSize() {
        return subTitleSize;
    }
}
